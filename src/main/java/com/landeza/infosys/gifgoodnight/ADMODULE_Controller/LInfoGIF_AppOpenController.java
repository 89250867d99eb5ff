/*
 * Tracks whether the app is in the foreground by counting started activities, and loads and shows
 * full-screen app-open ads. Activity lifecycle callbacks update the counters and the current
 * activity. The process-level ON_START event calls showAdIfAvailable, which either shows a loaded
 * ad or calls fetchAd. fetchAd tries up to three ad units in turn, with appopencount recording how
 * far the retries have gone. The countt background counter and a stored frequency decide whether a
 * loaded ad is actually shown.
 */
package com.landeza.infosys.gifgoodnight.ADMODULE_Controller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.landeza.infosys.gifgoodnight.MyAppControl;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class LInfoGIF_AppOpenController implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set when the last started activity stops, and cleared on the next resume.
     */
    public static boolean isInBackground = false;
    /**
     * True from the moment an ad is on screen until it is dismissed; it blocks a second show
     * meanwhile.
     */
    private static boolean isShowingAd = false;
    public static boolean clickgo=false;
    public static String appstate = "foreground";
    /**
     * Counts moves to the background. showAdIfAvailable uses it to space out ads.
     */
    public static int countt = 0;
    /**
     * Retry position across ad units: 0 means unit 1 is being tried, 1 means unit 2 and 2 means
     * unit 3. It resets to 0 on success or after the third failure.
     */
    public static int appopencount = 0;
    private final MyAppControl appController;
    private Activity currentActivity;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Number of started and not yet stopped activities; 0 means nothing is visible.
     */
    private int activityReferences = 0;
    /**
     * Records whether the last stop was due to a configuration change, so a rotation does not
     * count as going to the background.
     */
    private boolean isActivityChangingConfigurations = false;

    /**
     * Registers for both per-activity callbacks and the process lifecycle. The process lifecycle
     * is what drives onStart.
     */
    public LInfoGIF_AppOpenController(MyAppControl controller) {
        this.appController = controller;
        this.appController.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only that final stop
        // raises countt. During a rotation the count also reaches 0, but the flag skips it.
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            countt++;
            Log.e("#0TAG", "background-" + countt);
            appstate = "background";
            isInBackground = true;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        // The flag still holds the value from the previous stop, so restarting after a rotation
        // does not reset the state to foreground.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            appstate = "foreground";
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        if (isInBackground) {
            Log.e("#0foreground", "app went to foreground" + countt);
            isInBackground = false;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears the reference for any destroyed activity, not only the current one, until the
        // next start or resume sets it again.
        currentActivity = null;
    }

    /**
     * Returns at once if an ad is already held. Otherwise the stored mode picks a callback and
     * request type. Mode 0 uses ad-manager requests for every unit, mode 1 only for the retries,
     * mode 2 only for the third unit, and mode 3 never. Any other mode loads nothing.
     */
    public void fetchAd() {
        try {
            if (isAdAvailable()) {
                return;
            }
            if (LInfoGIF_PREFPreference_Manager.getIsAdmobID().equals("0")) {
                // Each callback reads the loadCallback field when it retries, so it always retries
                // with the most recently installed callback.
                loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Trace: unit 1 fails, the counter goes to 1 and unit 2 loads. Unit 2
                        // fails, the counter goes to 2 and unit 3 loads. Unit 3 fails, the counter
                        // goes back to 0 and loading stops until the next fetchAd.
                        if (appopencount == 2) {
                            appopencount = 0;
                            return;
                        } else {
                            appopencount = appopencount + 1;
                            if (appopencount == 1) {
                                Log.e("#0adopn_appman_2", String.valueOf(appopencount));
                                AppOpenAd.load(appController, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen2(), getAdRequestAppManager(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                            }
                            if (appopencount == 2) {
                                Log.e("#0adopn_appman_3", String.valueOf(appopencount));
                                AppOpenAd.load(appController, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen3(), getAdRequestAppManager(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                            }


                        }
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.e("#0adopn_loadd00", String.valueOf(ad));
                        appopencount = 0;
                        appOpenAd = ad;
                    }
                };

                // A new load starts only when no retry is under way. A call made mid-retry just
                // replaces the callback.
                if (appopencount == 0) {
                    Log.e("#0adopn_appman_1", String.valueOf(LInfoGIF_PREFPreference_Manager.getAdmobAppOpen1()));
                    AppOpenAd.load(appController, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen1(), getAdRequestAppManager(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                }

            }
            if (LInfoGIF_PREFPreference_Manager.getIsAdmobID().equals("1")) {
                loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (appopencount == 2) {
                            appopencount = 0;
                            return;
                        } else {
                            appopencount = appopencount + 1;
                            if (appopencount == 1) {
                                Log.e("#0adopn_appman_2", String.valueOf(appopencount));
                                AppOpenAd.load(appController, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen2(), getAdRequestAppManager(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                            }
                            if (appopencount == 2) {
                                Log.e("#0adopn_appman_3", String.valueOf(appopencount));
                                AppOpenAd.load(appController, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen3(), getAdRequestAppManager(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                            }


                        }
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.e("#0adopn_loadd", String.valueOf(ad));
                        appopencount = 0;
                        appOpenAd = ad;
                    }
                };

                if (appopencount == 0) {
                    Log.e("#0adopn_admb_1", String.valueOf(appopencount));
                    AppOpenAd.load(appController, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen1(), getAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                }
            }
            if (LInfoGIF_PREFPreference_Manager.getIsAdmobID().equals("2")) {
                loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {


                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (appopencount == 2) {
                            appopencount = 0;
                            return;
                        } else {
                            appopencount = appopencount + 1;
                            if (appopencount == 1) {
                                Log.e("#0adopn_admb_21", String.valueOf(appopencount));
                                AppOpenAd.load(appController, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen2(), getAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                            }
                            if (appopencount == 2) {
                                Log.e("#0adopn_appman_31", String.valueOf(appopencount));
                                AppOpenAd.load(appController, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen3(), getAdRequestAppManager(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                            }


                        }
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appopencount = 0;
                        appOpenAd = ad;
                    }
                };

                if (appopencount == 0) {
                    Log.e("#0adopn_admb_2", String.valueOf(appopencount));
                    AppOpenAd.load(appController, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen1(), getAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                }

            }
            if (LInfoGIF_PREFPreference_Manager.getIsAdmobID().equals("3")) {
                loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {


                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (appopencount == 2) {
                            appopencount = 0;
                            return;
                        } else {
                            appopencount = appopencount + 1;
                            if (appopencount == 1) {
                                Log.e("#0adopn_admb_22", String.valueOf(appopencount));
                                AppOpenAd.load(appController, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen2(), getAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                            }
                            if (appopencount == 2) {
                                Log.e("#0adopn_admb_32", String.valueOf(appopencount));
                                AppOpenAd.load(appController, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen3(), getAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                            }


                        }
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appopencount = 0;
                        appOpenAd = ad;
                    }
                };

                if (appopencount == 0) {
                    Log.e("#0adopn_admb_3", String.valueOf(appopencount));
                    AppOpenAd.load(appController, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen1(), getAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    private AdManagerAdRequest getAdRequestAppManager() {
        return new AdManagerAdRequest.Builder().build();
    }

    /**
     * True from a successful load until the ad is dismissed or fails to show.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * With no ad loaded, or one already on screen, this starts a fetch and returns, so a later
     * foreground can show it. Otherwise it attaches callbacks that clear the ad and preload the
     * next one.
     */
    public void showAdIfAvailable() {
        try {
            Log.e("#0nActivityResumed", "showAdIfAvailable");
            if (isShowingAd || !isAdAvailable()) {
                fetchAd();
                return;
            }
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dropping the shown ad and fetching right away means the next
                            // foreground has a fresh ad ready.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        // A failed show drops the ad (it may have expired), so a new one is loaded.
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    });
            // Shows only when countt is a multiple of the stored frequency. With a frequency of 3,
            // it shows at countt 0, 3 and 6. A frequency of 0 throws ArithmeticException, which
            // the catch absorbs, and nothing is shown.
            if (countt % LInfoGIF_PREFPreference_Manager.getAppOpenCount() == 0) {
                Log.e("#0appopen_cmnt",countt % LInfoGIF_PREFPreference_Manager.getAppOpenCount()+"-");
                Log.e("#0appopen_show",countt + "-" + LInfoGIF_PREFPreference_Manager.getAppOpenCount());
                appOpenAd.show(currentActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the process lifecycle reaches ON_START, that is, when the app as a whole comes to
     * the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }
}
