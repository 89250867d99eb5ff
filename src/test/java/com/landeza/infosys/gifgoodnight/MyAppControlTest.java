/*
 * Robolectric tests that check the manifest-built MyAppControl: its startup preferences, a network
 * receiver tied to activity lifecycle, a no-internet dialog driven by connectivity broadcasts, and
 * the app-open controller's requests on each return to the foreground. They share static state
 * such as MyAppControl.appOpenManager, appState and LInfoGIF_AppOpenController.countt. They count
 * entries under the log tag "#0adopn_appman_1" as ad requests. Ad loads here end in a "No fill."
 * failure posted to the main looper, so each test idles the looper before asserting.
 */
package com.landeza.infosys.gifgoodnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_AppOpenController;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_PREFPreference_Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyAppControlTest {

    @Test
    public void applicationStartsFromTheManifestWithPreferencesAndNetworkReceiver() {
        // The cast holds only if the manifest names MyAppControl as the application class.
        MyAppControl app = (MyAppControl) RuntimeEnvironment.getApplication();
        assertSame(app, MyAppControl.getContext());
        assertNotNull(MyAppControl.appOpenManager);

        // A fresh preference store yields 3. Writing 5 under the key "AdCount" and reading 5 back
        // shows that getAdCount reads that same key.
        assertEquals(3, LInfoGIF_PREFPreference_Manager.getAdCount());
        LInfoGIF_PREFPreference_Manager.editor("AdCount", 5);
        assertEquals(5, LInfoGIF_PREFPreference_Manager.getAdCount());

        // setup() drives the activity to resumed, when the receiver must be registered. pause()
        // must unregister it, so it is live only while an activity is resumed.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(registered(app));
        controller.pause();
        assertFalse(registered(app));
    }

    @Test
    public void goingOfflineShowsTheNoInternetDialogAndComingBackHidesIt() {
        MyAppControl app = (MyAppControl) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline step.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so idle() must run before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog object is checked after reconnecting, so coming back online must hide
        // this instance.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theAppOpenControllerAsksForAnAdOnEachReturnToTheForeground() throws Exception {
        LInfoGIF_TestHost.start();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Two seconds of looper time let delayed tasks and posted no-fill callbacks finish before
        // counting starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int visit = 1; visit <= 2; visit++) {
            // The baseline is retaken on each visit, so each of the two returns must add its own
            // entries.
            int asked = ShadowLog.getLogsForTag("#0adopn_appman_1").size();
            controller.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("background", MyAppControl.appState);
            controller.restart().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("foreground", MyAppControl.appState);
            // more than one more where earlier tests' controllers still observe the process
            assertTrue(ShadowLog.getLogsForTag("#0adopn_appman_1").size() > asked);
        }
    }

    @Test
    public void anAppOpenAdThatFailsToShowIsDroppedAndAnotherAskedFor() throws Exception {
        LInfoGIF_TestHost.start();
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LInfoGIF_AppOpenController appOpen = MyAppControl.appOpenManager;
        // an ad that has expired while the app was away
        Field loaded = LInfoGIF_AppOpenController.class.getDeclaredField("appOpenAd");
        loaded.setAccessible(true);
        loaded.set(appOpen, new AppOpenAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has expired."));
            }
        });
        // countt is static, so it is set here rather than kept from earlier tests.
        LInfoGIF_AppOpenController.countt = 0;
        int asked = ShadowLog.getLogsForTag("#0adopn_appman_1").size();
        appOpen.showAdIfAvailable();
        // The failure callback must drop the ad and log exactly one new request.
        assertFalse(appOpen.isAdAvailable());
        assertEquals(asked + 1, ShadowLog.getLogsForTag("#0adopn_appman_1").size());
    }

    /**
     * Matches by identity against the static networkReceiver, returning true if any registered
     * wrapper holds that object.
     */
    private static boolean registered(MyAppControl app) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() == LInfoGIF_ADManageMethods.networkReceiver) {
                return true;
            }
        }
        return false;
    }
}
