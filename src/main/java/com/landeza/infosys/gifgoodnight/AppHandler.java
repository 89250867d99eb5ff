package com.landeza.infosys.gifgoodnight;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.util.Log;

import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.GIF_GN_AppOpenManager;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdConfig;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdUnits;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AppHandler extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * instance and sharedInstance both point to this Application once onCreate() has run.
     */
    public static AppHandler instance = null;
    public static String appState = "foreground";
    public static boolean isInBackground;
    private static AppHandler sharedInstance;
    private int activityCount = 0;
    private boolean isChangingConfig = false;
    public static GIF_GN_AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sharedInstance = this;
        registerActivityLifecycleCallbacks(this);
        // appOpenManager stays null until this listener runs. Its constructor then registers for
        // activity and process lifecycle events.
        MobileAds.initialize(this,
            new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    appOpenManager = new GIF_GN_AppOpenManager(AppHandler.this);
                }
            });
        AdUnits.initialize();
    }

    public static AppHandler getInstance() {
        return instance;
    }


    //Activity life cycles
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        System.out.println("AAA..."+activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            // Exceptions from AdConfig are printed and not rethrown, so a failure there does not
            // break the lifecycle callback.
            AdConfig.onResume(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            AdConfig.onPause(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop caused by a configuration change, such as rotation, is not counted as the app
        // going to the background.
        isChangingConfig = activity.isChangingConfigurations();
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
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI is hidden. Only isInBackground is
        // set here; appState is left unchanged.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Log.e("#TAG", "app went to background");
            isInBackground = true;
        }
    }


}
