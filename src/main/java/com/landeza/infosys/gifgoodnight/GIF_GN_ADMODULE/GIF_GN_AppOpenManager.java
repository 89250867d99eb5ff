/*
 * Tries to show an app-open ad each time the process returns to the foreground. The constructor
 * registers for the application's activity callbacks and observes the process lifecycle; activity
 * callbacks track the current activity, and the process ON_START event calls showAdIfAvailable.
 * That method shows a held ad on the current activity or else starts a load, and after a dismissal
 * or failed show it drops the ad and loads another, so a single field holds at most one ad.
 */
package com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.landeza.infosys.gifgoodnight.MyAppControl;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class GIF_GN_AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Null until the load callback delivers an ad; null means no ad is available.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyAppControl appHandler;
    private Activity currentActivity;
    /**
     * Static, so shared by every instance; it becomes true only once the ad is actually on screen.
     */
    private static boolean isShowingAd = false;

    public GIF_GN_AppOpenManager(MyAppControl appHandler) {
        this.appHandler = appHandler;
        this.appHandler.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Does nothing while an ad is held; load failures are ignored, so the next showAdIfAvailable
     * call starts a new attempt.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        // Loads with the application context and portrait orientation.
        AppOpenAd.load(
                appHandler, AdUnits.getAppOpenAdId(), buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAdIfAvailable() {
        // Example: the first foreground with no ad only starts a load; a later foreground, once
        // that load has completed, shows it.
        if (!isShowingAd && isAdAvailable()) {
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        // A failed show drops the ad (it may have expired), so a new one is loaded.
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // While true, further showAdIfAvailable calls load instead of showing
                            // a second ad.
                            isShowingAd = true;
                        }
                    });
            // Shown on the activity last recorded by the started or resumed callbacks.
            appOpenAd.show(currentActivity);
        } else {
            loadAd();
        }
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that is not the current activity.
        currentActivity = null;
    }
}
