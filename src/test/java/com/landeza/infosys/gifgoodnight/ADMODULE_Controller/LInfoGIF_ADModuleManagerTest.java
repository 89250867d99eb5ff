/*
 * Robolectric tests of LInfoGIF_ADModuleManager's static ad entry points on an
 * LInfoGIF_ExitActivity. Each test sets preference values, calls in, and reads the outcome from
 * shown dialogs, started intents, the native container and the count of listener calls. setUp
 * resets the static click counters and the shared house-ad list, which would otherwise carry over
 * between tests.
 */
package com.landeza.infosys.gifgoodnight.ADMODULE_Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity.LInfoGIF_ExitActivity;
import com.landeza.infosys.gifgoodnight.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LInfoGIF_ADModuleManagerTest {
    private Activity activity;
    private int dismissed;
    /**
     * Counts every callback to the caller, whether an ad was shown or skipped.
     */
    private final LInfoGIF_ADModuleManager.AdListener listener = () -> dismissed++;

    @Before
    public void setUp() {
        LInfoGIF_ADModuleManager.clickCount = 0;
        LInfoGIF_ADModuleManager.backClickCount = 0;
        LInfoGIF_ADManageMethods.listCustomAds.clear();
        // The one house ad; the dialog and native tests look for its title and description.
        LInfoGIF_ADManageMethods.listCustomAds.add(new LInfoGIF_ModelCustomAd("", "Sleep", "https://example.com/sleep", "Sleep Sounds", "Calm sounds", ""));
        LInfoGIF_PREFPreference_Manager.editor("IsAdmobID", "1");
        activity = Robolectric.buildActivity(LInfoGIF_ExitActivity.class).setup().get();
    }

    /**
     * Which of the clicks brought a (house) interstitial, closing each one shown.
     */
    private List<Integer> shownOn(int clicks, boolean back) {
        List<Integer> shown = new ArrayList<>();
        for (int click = 1; click <= clicks; click++) {
            // Comparing the counts before and after the call keeps a dialog from an earlier click
            // from being counted again.
            int shownBefore = ShadowDialog.getShownDialogs().size();
            if (back) {
                LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Back_Clicks(activity, listener);
            } else {
                LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(activity, listener);
            }
            if (ShadowDialog.getShownDialogs().size() > shownBefore) {
                shown.add(click);
                // Closing through imgClose is what reports back to the listener; the idle below
                // runs that work before the count is checked.
                ShadowDialog.getLatestDialog().findViewById(R.id.imgClose).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Every click must reach the listener exactly once, ad or not, so the count equals the
            // click number.
            assertEquals(click, dismissed);
        }
        return shown;
    }

    @Test
    public void clicksShowAnAdOnTheFirstCountedClickThenEveryAdCount() {
        LInfoGIF_PREFPreference_Manager.editor("FirstInterstitialad", 2);
        LInfoGIF_PREFPreference_Manager.editor("AdCount", 3);
        // FirstInterstitialad 2 and AdCount 3: the first ad comes on click 2, then every third
        // click, giving 2, 5, 8.
        assertEquals(List.of(2, 5, 8), shownOn(8, false));
    }

    @Test
    public void backPressesShowEveryAdCountBackAndNoneWhenOff() {
        LInfoGIF_PREFPreference_Manager.editor("AdCountBack", 2);
        // AdCountBack 2 gives an ad on every second back press: 2 and 4.
        assertEquals(List.of(2, 4), shownOn(4, true));
        // With IsAdOnBack 0 no back press shows an ad, yet each press still reaches the listener.
        LInfoGIF_PREFPreference_Manager.editor("IsAdOnBack", 0);
        dismissed = 0;
        assertEquals(List.of(), shownOn(4, true));
    }

    @Test
    public void withoutAdsOrHouseAdsTheListenerHearsAtOnce() {
        LInfoGIF_PREFPreference_Manager.editor("IsAdShow", 0);
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Clicks(activity, listener);
        LInfoGIF_PREFPreference_Manager.editor("IsAdShow", 1);
        LInfoGIF_PREFPreference_Manager.editor("IsCustomAdShow", 0);
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Clicks(activity, listener);
        assertEquals(2, dismissed);
        // Neither call opened a dialog: with IsAdShow 0, and with house ads off, the listener is
        // called straight away.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aHouseInterstitialOpensItsLinkAndReportsOnceWhenClosed() {
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Clicks(activity, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sleep Sounds", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // The action button opens the ad's link as an ACTION_VIEW intent and leaves the ad open,
        // so no callback has happened yet.
        dialog.findViewById(R.id.button).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/sleep", link.getDataString());
        assertEquals(0, dismissed);
        dialog.findViewById(R.id.imgClose).performClick();
        // Closing by both imgClose and dismiss must still report only once.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed);
    }

    @Test
    public void nativePlacesShowAHouseCardOrStayEmptyAndHidden() {
        ViewGroup container = activity.findViewById(R.id.rlAdvertisement);
        LInfoGIF_ADModuleManager.NativeAd_Show(activity);
        // With house ads on, the container shows and holds the house ad's card.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Calm sounds", ((TextView) container.findViewById(R.id.tvDescription)).getText().toString());
        LInfoGIF_PREFPreference_Manager.editor("IsCustomAdShow", 0);
        LInfoGIF_ADModuleManager.NativeAd_Show(activity);
        assertEquals(View.GONE, container.getVisibility());
        // With house ads off it is hidden and emptied, though it held a card before.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void adUnitsAreAskedInTurnWithTheRequestTypeIsAdmobIdSays() {
        LInfoGIF_PREFPreference_Manager.editor("IsAdmobID", "2");
        // With IsAdmobID "2" the unit index picks the type: units 0 and 1 get AdRequest, 2 gets
        // AdManagerAdRequest, 3 gets none.
        assertSame(AdRequest.class, LInfoGIF_ADModuleManager.request(0).getClass());
        assertSame(AdRequest.class, LInfoGIF_ADModuleManager.request(1).getClass());
        assertSame(AdManagerAdRequest.class, LInfoGIF_ADModuleManager.request(2).getClass());
        assertNull(LInfoGIF_ADModuleManager.request(3));
        LInfoGIF_PREFPreference_Manager.editor("IsAdmobID", "0");
        // With "0" the first unit gets AdManagerAdRequest; an unknown value such as "7" gives
        // none.
        assertSame(AdManagerAdRequest.class, LInfoGIF_ADModuleManager.request(0).getClass());
        LInfoGIF_PREFPreference_Manager.editor("IsAdmobID", "7");
        assertNull(LInfoGIF_ADModuleManager.request(0));
    }
}
