/*
 * Checks the launch screen's config fetch from the local stub server on port 8765 and what it does
 * with the answer: it stores ad ids and settings in preferences, fills the custom-ad list, shows a
 * loader after a delay and sends the loader tap through the ad flow. setUp resets the host, the
 * static clickgo flag and the ad list. tearDown calls start() again so that a test which stopped
 * or replaced the server leaves the default one running. fetchConfig() builds the screen and waits
 * until two custom ads are listed. Some tests restart the server with a JSON fragment of changed
 * AppDataSet values, or run their own failing server on the same port.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

import static com.landeza.infosys.gifgoodnight.LInfoGIF_TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_AppOpenController;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_PREFPreference_Manager;
import com.landeza.infosys.gifgoodnight.LInfoGIF_TestHost;
import com.landeza.infosys.gifgoodnight.R;
import com.landeza.infosys.gifgoodnight.Recycle_Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class LInfoGIF_SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        LInfoGIF_TestHost.start();
        // clickgo is static, so its value from an earlier test would carry over.
        LInfoGIF_AppOpenController.clickgo = false;
        LInfoGIF_ADManageMethods.listCustomAds.clear();
    }

    @After
    public void tearDown() throws Exception {
        // start() launches a server only when nothing answers on the port, so a test that stopped
        // it gets the default server back.
        LInfoGIF_TestHost.start();
    }

    private LInfoGIF_SplashActivity fetchConfig() throws Exception {
        LInfoGIF_SplashActivity splash = Robolectric.buildActivity(LInfoGIF_SplashActivity.class).setup().get();
        // The tests treat two custom ads as the sign that the config answer has been handled.
        await(() -> LInfoGIF_ADManageMethods.listCustomAds.size() == 2);
        return splash;
    }

    @Test
    public void fetchesTheConfigStoresItAndShowsTheLoader() throws Exception {
        LInfoGIF_SplashActivity splash = fetchConfig();
        assertEquals("stub-interstitial-1", LInfoGIF_PREFPreference_Manager.getAdmobInterstitial1());
        assertEquals(3, LInfoGIF_PREFPreference_Manager.getAdCount());
        assertEquals(1, LInfoGIF_PREFPreference_Manager.getIsIntroShow());
        assertEquals("http://localhost:8765/privacy.html", LInfoGIF_PREFPreference_Manager.getPrivacy());
        assertEquals(4, Recycle_Constant.all_category_recycle);
        // Idling six seconds of looper time lets the delayed reveal of the loader run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.go_loader).getVisibility());
    }

    /**
     * The tap goes through the ad flow: no ad is served, so a house ad shows; closing it moves on.
     */
    private Class<?> tapLoader() throws Exception {
        LInfoGIF_SplashActivity splash = fetchConfig();
        splash.findViewById(R.id.go_loader).performClick();
        // Waits for a dialog that holds imgClose, since while the flow is still running the latest
        // dialog may be a different one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.imgClose) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Class.forName(shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTapLeadsToPrivacyOnTheFirstRunAndToStartLater() throws Exception {
        // The first tap goes to privacy. The second splash, in the same test, is expected to go to
        // start. ShadowDialog.reset() clears the first run's dialogs so the wait finds the new
        // house ad.
        assertEquals(LInfoGIF_Privacy_Policy_Activity.class, tapLoader());
        ShadowDialog.reset();
        assertEquals(LInfoGIF_StartActivity.class, tapLoader());
    }

    @Test
    public void withTheServerDownTheErrorDialogsOkFetchesAgain() throws Exception {
        // With the server stopped the fetch fails and the error dialog with btappOk is expected.
        LInfoGIF_TestHost.stop();
        Robolectric.buildActivity(LInfoGIF_SplashActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btappOk) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // The server is started again before OK is pressed, so the retried fetch reaches it.
        LInfoGIF_TestHost.start();
        error.findViewById(R.id.btappOk).performClick();
        await(() -> LInfoGIF_PREFPreference_Manager.getAdmobInterstitial1().length() > 0);
        assertEquals("stub-interstitial-1", LInfoGIF_PREFPreference_Manager.getAdmobInterstitial1());
    }

    @Test
    public void aCustomAdsFileTheServerLacksBringsTheErrorDialog() throws Exception {
        LInfoGIF_TestHost.stop();
        // Customphpfile points at a path the stub does not serve; a failing custom-ad request is
        // also expected to bring the error dialog.
        LInfoGIF_TestHost.start("{\"Customphpfile\": \"/nowhere.php\"}");
        Robolectric.buildActivity(LInfoGIF_SplashActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btappOk) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LInfoGIF_TestHost.stop();
    }

    @Test
    public void theThirdEmptyConfigAnswerInARowStillEndsTheFetch() throws Exception {
        LInfoGIF_TestHost.stop();
        // answers every request with an error, once the taps are in
        CountDownLatch tapped = new CountDownLatch(1);
        // Binds the same port the server_url setting points at, so the splash's requests reach
        // this server.
        HttpServer failing = HttpServer.create(new InetSocketAddress(8765), 0);
        failing.setExecutor(Executors.newCachedThreadPool());
        failing.createContext("/", exchange -> {
            try {
                // Holds every request until both extra taps are made, so all three fetches are
                // waiting before any answer goes out.
                tapped.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A length of -1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            LInfoGIF_SplashActivity splash = Robolectric.buildActivity(LInfoGIF_SplashActivity.class).setup().get();
            // two more tries before the first answer is in
            splash.findViewById(R.id.go_loader).performClick();
            splash.findViewById(R.id.go_loader).performClick();
            tapped.countDown();
            // each answer ends with the toast of the last config block
            await(() -> ShadowToast.shownToastCount() >= 22);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("No Data Found 9", ShadowToast.getTextOfLatestToast());
        } finally {
            // stop(0) frees the port at once so the next test's host can bind it.
            failing.stop(0);
        }
    }

    @Test
    public void showsTheUpdateDialogWhenThisVersionIsListed() throws Exception {
        LInfoGIF_TestHost.stop();
        // Updatedialog "1" turns the dialog on; the test expects the running build's version to be
        // among the listed Updateappversion values.
        LInfoGIF_TestHost.start("{\"Updatedialog\": \"1\", \"Updateappversion\": \"12,13\"}");
        fetchConfig();
        // Several dialogs may have been shown, so the one holding the update view is looked up by
        // that view.
        Dialog update = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.findViewById(R.id.update) != null).findFirst().orElse(null);
        assertNotNull(update);
        assertTrue(update.isShowing());
        LInfoGIF_TestHost.stop();
    }
}
