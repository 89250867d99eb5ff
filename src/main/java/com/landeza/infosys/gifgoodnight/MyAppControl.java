/*
 * An Application subclass that sets up preferences and the Mobile Ads SDK at start and tracks
 * whether the app is in the foreground. onCreate publishes this instance in static fields,
 * registers itself for activity callbacks and creates the app-open controller only once SDK
 * initialization completes. Start and stop callbacks count started activities to update appState
 * and isInBackground, while resume and pause register and unregister a network receiver per
 * activity.
 */
package com.landeza.infosys.gifgoodnight;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_AppOpenController;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_PREFPreference_Manager;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyAppControl extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate; null before the application is created.
     */
    public static MyAppControl instance = null;
    public static String appState = "foreground";
    public static boolean isInBackground;
    private static MyAppControl sharedInstance;
    /**
     * Number of activities started and not yet stopped.
     */
    private int activityCount = 0;
    /**
     * Taken from the most recently stopped activity, so a rotation does not count as leaving the
     * app.
     */
    private boolean isChangingConfig = false;
    /**
     * Null until Mobile Ads initialization completes.
     */
    public static LInfoGIF_AppOpenController appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sharedInstance = this;
        registerActivityLifecycleCallbacks(this);
        LInfoGIF_PREFPreference_Manager.init();
        MobileAds.initialize(this,
            new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    appOpenManager = new LInfoGIF_AppOpenController(MyAppControl.this);
                }
            });
    }

    public static MyAppControl getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }


    //Activity life cycles
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        System.out.println("AAA..."+activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: rotating the only activity stops it with isChangingConfig true, so the count
        // drops 1 to 0 without marking the background; the recreated activity then raises it back
        // to 1.
        if (++activityCount == 1 && !isChangingConfig) {
            appState = "foreground";
            isInBackground = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            // Exceptions from the receiver are printed and not rethrown, so a failure there does
            // not break the lifecycle callback.
            LInfoGIF_ADManageMethods.NETWORK_RegisterNetworkReceiver(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            // Pairs with the registration in onActivityResumed, with failures printed in the same
            // way.
            LInfoGIF_ADManageMethods.NETWORK_unregisterNetworkReceiver(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        isChangingConfig = activity.isChangingConfigurations();
        // Example: leaving the last activity with no configuration change drops the count from 1
        // to 0 and marks the app as backgrounded.
        if (--activityCount == 0 && !isChangingConfig) {
            // app in background
            Log.e("#0bgg", "bg");
            appState = "background";
            isInBackground = true;

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI is hidden; only isInBackground is
        // set here, and appState is left unchanged.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Log.e("#TAG", "app went to background");
            isInBackground = true;
        }
    }


}
