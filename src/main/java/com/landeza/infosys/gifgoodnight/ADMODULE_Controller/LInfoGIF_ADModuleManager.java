/*
 * Keeps one interstitial, two native ads and one banner in static fields, loads them through the
 * ads SDK and places them on screen when a screen asks. Every load walks the three configured ad
 * unit ids in order. request(unit) picks the request type or ends the chain, and each failure
 * callback retries with the next unit. An interstitial is taken out of its field before it shows,
 * and a new load starts afterwards, while the native ads and the banner stay in their fields for
 * reuse. When no SDK ad is at hand, nextCustomAd rotates through house ads and bindCustomAd fills
 * their layouts.
 */
package com.landeza.infosys.gifgoodnight.ADMODULE_Controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landeza.infosys.gifgoodnight.MyAppControl;
import com.landeza.infosys.gifgoodnight.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads and shows the interstitial, native and banner ads under the rules the splash stores in
 * LInfoGIF_PREFPreference_Manager. Ads show only while IsAdShow is 1. Each load tries ad units 1, 2
 * and 3 in turn; where the SDK has none and IsCustomAdShow is 1, a house ad from
 * LInfoGIF_ADManageMethods.listCustomAds shows instead.
 */
public class LInfoGIF_ADModuleManager {

    /**
     * The interstitial methods call this once the flow may go on: after the ad or house ad closes,
     * when the ad fails to show, or at once when no ad is due.
     */
    public interface AdListener {
        void onAdDismissed();
    }

    /**
     * Set by a successful load and cleared by Interstitial_Ad_Show_Clicks just before it shows, so
     * the same ad object is never shown twice. null means none is ready.
     */
    static InterstitialAd interstitialAd;
    /**
     * Index 0 holds the native ad, index 1 the small one that fills the banner places.
     */
    static NativeAd[] nativeAds = new NativeAd[2];
    /**
     * Set only when a banner load succeeds. show() moves this one view between containers, taking
     * it from its old parent first.
     */
    static AdView bannerAd;
    /**
     * clickCount and backClickCount are static and are never reset here, so they count for the
     * whole process. customAdIndex rises with each house ad picked and is taken modulo the list
     * size.
     */
    static int clickCount = 0, backClickCount = 0, customAdIndex = 0;

    /**
     * The request for ad unit 0, 1 or 2, the way LInfoGIF_AppOpenController.fetchAd builds them:
     * IsAdmobID "0" asks all three units with AdManagerAdRequest, "1" to "3" ask that many units
     * with AdRequest and the rest with AdManagerAdRequest. Any other value gives null: no load.
     */
    static AdRequest request(int unit) {
        String admobId = LInfoGIF_PREFPreference_Manager.getIsAdmobID();
        // Unit 3 is past the three ids, which ends every retry chain. A value other than the
        // single digits 0 to 3 also ends it, before Integer.parseInt could throw.
        if (LInfoGIF_PREFPreference_Manager.getIsAdShow() != 1 || unit > 2 || !admobId.matches("[0-3]")) {
            return null;
        }
        // Example: IsAdmobID "2" gives AdRequest for units 0 and 1 and AdManagerAdRequest for unit
        // 2. With "0", unit < 0 is false for every unit.
        return unit < Integer.parseInt(admobId) ? new AdRequest.Builder().build() : new AdManagerAdRequest.Builder().build();
    }

    /******** interstitial ** */

    public static void Interstitial_Ad_Load() {
        // Starts the chain at the first unit with no follow-up; a loaded ad only lands in
        // interstitialAd.
        loadInterstitial(0, null);
    }

    /**
     * Runs whenDone once the chain ends, with or without an ad.
     */
    private static void loadInterstitial(final int unit, final Runnable whenDone) {
        // A null request (ads off, a bad IsAdmobID, or unit 3 after three failures) still runs
        // whenDone, so a caller waiting behind the progress dialog gets its turn.
        AdRequest request = request(unit);
        if (request == null) {
            if (whenDone != null) {
                whenDone.run();
            }
            return;
        }
        // The ids are read again on every try, so a changed config applies to the next load.
        String[] units = {LInfoGIF_PREFPreference_Manager.getAdmobInterstitial1(), LInfoGIF_PREFPreference_Manager.getAdmobInterstitial2(), LInfoGIF_PREFPreference_Manager.getAdmobInterstitial3()};
        InterstitialAd.load(MyAppControl.getContext(), units[unit], request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Overwrites whatever ad the field held.
                interstitialAd = ad;
                if (whenDone != null) {
                    whenDone.run();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Tries the next unit with the same whenDone. After unit 2 fails, request(3)
                // returns null and the chain ends there.
                loadInterstitial(unit + 1, whenDone);
            }
        });
    }

    /**
     * Loads an interstitial behind the progress dialog, then shows it (the splash's tap).
     */
    public static void Interstitial_Ad_Load_Show_Clicks(final Activity activity, final AdListener adListener) {
        // With an ad ready, or with ads off, there is nothing to wait for, so it goes straight to
        // the show step.
        if (interstitialAd != null || LInfoGIF_PREFPreference_Manager.getIsAdShow() != 1) {
            Interstitial_Ad_Show_Clicks(activity, adListener);
            return;
        }
        // The dialog covers the wait. It is dismissed in whenDone, which runs when the chain ends,
        // with an ad or with none.
        LInfoGIF_ADManageMethods.progressDialogShow(activity);
        loadInterstitial(0, new Runnable() {
            @Override
            public void run() {
                LInfoGIF_ADManageMethods.progressDialogDismiss();
                // If no interstitial came, this falls back to a house ad, or straight to the
                // listener.
                Interstitial_Ad_Show_Clicks(activity, adListener);
            }
        });
    }

    /**
     * Shows the loaded interstitial, else a house ad, else nothing; adListener hears once, when
     * what was shown is closed, or at once.
     */
    public static void Interstitial_Ad_Show_Clicks(final Activity activity, final AdListener adListener) {
        // With ads off, the caller goes on at once and nothing is loaded.
        if (LInfoGIF_PREFPreference_Manager.getIsAdShow() != 1) {
            adListener.onAdDismissed();
            return;
        }
        if (interstitialAd != null) {
            InterstitialAd ad = interstitialAd;
            // Cleared before show, so a second call made while this ad is up finds no interstitial
            // and cannot show it again.
            interstitialAd = null;
            // Both closing the ad and failing to show it let the caller go on and start loading
            // the next interstitial.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    adListener.onAdDismissed();
                    Interstitial_Ad_Load();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    adListener.onAdDismissed();
                    Interstitial_Ad_Load();
                }
            });
            ad.show(activity);
            return;
        }
        // With no SDK ad, a house ad takes its place where allowed, and picking it advances the
        // rotation.
        LInfoGIF_ModelCustomAd customAd = nextCustomAd();
        if (customAd == null) {
            adListener.onAdDismissed();
            // Nothing was shown, so the caller goes on and a fresh load is tried for next time.
            Interstitial_Ad_Load();
            return;
        }
        // A full-screen dialog stands in for the interstitial.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = activity.getLayoutInflater().inflate(R.layout.night_gif_item_custom_interstitial, null);
        bindCustomAd(activity, view, customAd);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Dismissing through the close button and through back both reach this listener, so the
        // caller goes on either way.
        dialog.setOnDismissListener(d -> adListener.onAdDismissed());
        dialog.show();
        // Loads an SDK interstitial while the house ad is on screen, ready for the next show.
        Interstitial_Ad_Load();
    }

    /**
     * Counted clicks: the first interstitial comes on click FirstInterstitialad, then one on every
     * AdCount-th click after it.
     */
    public static void Interstitial_Ad_Show_Count_Clicks(Activity activity, AdListener adListener) {
        clickCount++;
        int first = LInfoGIF_PREFPreference_Manager.getFirstInterstitialad();
        // Example: with FirstInterstitialad 3 and AdCount 2, ads show on clicks 3, 5 and 7, while
        // clicks 1, 2, 4 and 6 just call back.
        if (clickCount >= first && (clickCount - first) % LInfoGIF_PREFPreference_Manager.getAdCount() == 0) {
            Interstitial_Ad_Show_Clicks(activity, adListener);
        } else {
            adListener.onAdDismissed();
        }
    }

    /**
     * Back presses count only while IsAdOnBack is 1; every AdCountBack-th one shows an ad.
     */
    public static void Interstitial_Ad_Show_Count_Back_Clicks(Activity activity, AdListener adListener) {
        // The && skips the ++ when back ads are off, so the counter rises only while they are on.
        // Example: with BackAdCount 3, ads show on the 3rd, 6th and 9th counted press.
        if (LInfoGIF_PREFPreference_Manager.getIsAdOnBack() == 1
                && ++backClickCount % LInfoGIF_PREFPreference_Manager.getBackAdCount() == 0) {
            Interstitial_Ad_Show_Clicks(activity, adListener);
        } else {
            adListener.onAdDismissed();
        }
    }

    /******** native and banner ** */

    public static void NativeAd_Load(Activity activity) {
        loadNative(activity, 0, 0);
    }

    public static void TempBanner_Ad_Load(Activity activity) {
        // Slot 1 feeds TempBanner_Ad, which prefers it over the banner.
        loadNative(activity, 1, 0);
    }

    /**
     * Uses the same three-unit chain as loadInterstitial but tells no caller. A result only lands
     * in nativeAds[slot] for a later show.
     */
    private static void loadNative(final Activity activity, final int slot, final int unit) {
        AdRequest request = request(unit);
        if (request == null) {
            return;
        }
        String[] units = {LInfoGIF_PREFPreference_Manager.getAdmobNative1(), LInfoGIF_PREFPreference_Manager.getAdmobNative2(), LInfoGIF_PREFPreference_Manager.getAdmobNative3()};
        new AdLoader.Builder(activity, units[unit]).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The slot keeps this ad for every later show until a new load replaces it.
                nativeAds[slot] = nativeAd;
            }
        }).withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Next unit; this ends at request(3) as the interstitial chain does.
                loadNative(activity, slot, unit + 1);
            }
        }).build().loadAd(request);
    }

    public static void BannerAd_Load(Activity activity) {
        loadBanner(activity, 0);
    }

    /**
     * Each try builds a new AdView, and only one that loads is kept in bannerAd.
     */
    private static void loadBanner(final Activity activity, final int unit) {
        AdRequest request = request(unit);
        if (request == null) {
            return;
        }
        String[] units = {LInfoGIF_PREFPreference_Manager.getAdmobBanner1(), LInfoGIF_PREFPreference_Manager.getAdmobBanner2(), LInfoGIF_PREFPreference_Manager.getAdmobBanner3()};
        // Uses the application context, so the kept view is not tied to the activity that started
        // the load.
        final AdView adView = new AdView(activity.getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(units[unit]);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Only now does this view become the shared banner; until then TempBanner_Ad falls
                // back to a house ad.
                bannerAd = adView;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadBanner(activity, unit + 1);
            }
        });
        adView.loadAd(request);
    }

    /**
     * The native ad in the activity's rlAdvertisement.
     */
    public static void NativeAd_Show(Activity activity) {
        NativeAd_Show_Recyclerview(activity, (ViewGroup) activity.findViewById(R.id.rlAdvertisement), "big");
    }

    public static void NativeAd_Show_Recyclerview(Activity activity, ViewGroup container, String style) {
        // Passes no banner, so this place shows either the native ad or a house ad.
        show(activity, container, nativeAds[0], null);
    }

    /**
     * The small native ad, else the banner, in the container with the given id.
     */
    public static void TempBanner_Ad(Activity activity, int containerId) {
        // nativeAds[1] goes first, so a loaded small native ad wins over the banner.
        show(activity, (ViewGroup) activity.findViewById(containerId), nativeAds[1], bannerAd);
    }

    /**
     * Puts the native ad, else the banner, else a house ad into the container, which stays empty
     * and hidden when there is none.
     */
    private static void show(Activity activity, ViewGroup container, NativeAd nativeAd, AdView banner) {
        // Cleared and hidden first, so every early return below leaves the container empty and
        // gone rather than showing an old ad.
        container.removeAllViews();
        container.setVisibility(View.GONE);
        if (LInfoGIF_PREFPreference_Manager.getIsAdShow() != 1) {
            return;
        }
        if (nativeAd != null) {
            // Inflated with attachToRoot false and added by hand. The three views are registered
            // with the NativeAdView and setNativeAd is called so the SDK handles their clicks.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.night_gif_item_laynative, container, false);
            TextView headline = adView.findViewById(R.id.ad_headline);
            TextView body = adView.findViewById(R.id.ad_body);
            TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
            headline.setText(nativeAd.getHeadline());
            body.setText(nativeAd.getBody());
            callToAction.setText(nativeAd.getCallToAction());
            adView.setHeadlineView(headline);
            adView.setBodyView(body);
            adView.setCallToActionView(callToAction);
            adView.setNativeAd(nativeAd);
            container.addView(adView);
        } else if (banner != null) {
            // A View can have only one parent, so the shared banner is taken out of its previous
            // container first; otherwise addView throws IllegalStateException.
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            container.addView(banner);
        } else {
            // This uses the same rotation index as the interstitial house ads, so both kinds take
            // turns through one sequence.
            LInfoGIF_ModelCustomAd customAd = nextCustomAd();
            if (customAd == null) {
                return;
            }
            View view = activity.getLayoutInflater().inflate(R.layout.night_gif_item_custom_native, container, false);
            bindCustomAd(activity, view, customAd);
            container.addView(view);
        }
        // Reached only after a view was added.
        container.setVisibility(View.VISIBLE);
    }

    /******** house ads ** */

    public static void CustomInterstitialAd_Load(Activity activity) {
        // Preloads the logo and banner images of every house ad; CustomNativeAd_Load does the
        // same.
        preloadCustomAds(activity, true);
    }

    public static void CustomNativeAd_Load(Activity activity) {
        preloadCustomAds(activity, true);
    }

    public static void CustomSmallNativeAd_Load(Activity activity) {
        // Logos only; the banner images are not fetched ahead.
        preloadCustomAds(activity, false);
    }

    /**
     * Fetches the house ads' images into Glide's cache, so they show at once.
     */
    private static void preloadCustomAds(Activity activity, boolean withBanner) {
        // Walks the list as it stands now; house ads added later are not preloaded by this call.
        for (LInfoGIF_ModelCustomAd customAd : LInfoGIF_ADManageMethods.listCustomAds) {
            // The application context keeps the preload independent of this activity's lifecycle
            // in Glide.
            Glide.with(activity.getApplicationContext()).load(customAd.getLogoUrl()).preload();
            if (withBanner) {
                Glide.with(activity.getApplicationContext()).load(customAd.getBannerUrl()).preload();
            }
        }
    }

    /**
     * The house ads take turns; null where IsCustomAdShow is not 1 or there is none.
     */
    static LInfoGIF_ModelCustomAd nextCustomAd() {
        // The empty check comes before the modulo, so size() is never zero as a divisor.
        if (LInfoGIF_PREFPreference_Manager.getIsCustomAdShow() != 1 || LInfoGIF_ADManageMethods.listCustomAds.isEmpty()) {
            return null;
        }
        // Example: with 3 house ads, successive calls return indices 0, 1, 2, 0, 1. The
        // post-increment moves the index on for the next call.
        return LInfoGIF_ADManageMethods.listCustomAds.get(customAdIndex++ % LInfoGIF_ADManageMethods.listCustomAds.size());
    }

    private static void bindCustomAd(final Activity activity, View view, final LInfoGIF_ModelCustomAd customAd) {
        // Loading with the activity ties these Glide requests to its lifecycle.
        Glide.with(activity).load(customAd.getLogoUrl()).into((ImageView) view.findViewById(R.id.imgLogo));
        Glide.with(activity).load(customAd.getBannerUrl()).into((ImageView) view.findViewById(R.id.imgBanner));
        ((TextView) view.findViewById(R.id.tvTitle)).setText(customAd.getTitle());
        ((TextView) view.findViewById(R.id.tvDescription)).setText(customAd.getDescription());
        // Both house ad layouts used here must contain the imgLogo, imgBanner, tvTitle,
        // tvDescription and button views.
        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app can open the link, the exception is only logged and the tap does
                // nothing.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(customAd.getLink())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
