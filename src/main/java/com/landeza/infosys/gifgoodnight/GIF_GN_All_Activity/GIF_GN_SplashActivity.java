/*
 * Shows the splash screen, starts an in-app review request and loads ad settings from a remote
 * endpoint before the user may continue. fetchAppConfig enqueues an asynchronous call. On success
 * its callback copies the fields of the AppDataSet object into AdPreferences, sets adsReady,
 * prepares ads and shows an app-open ad. A failed call, or a JSON, read, missing-body or number
 * error, hides the spinner and shows a retry dialog that calls fetchAppConfig again. Both callers
 * assign the static apiService before fetchAppConfig uses it. Once adsReady is true, tapping the
 * loader shows an ad and then routes to the privacy policy screen on first run, or the start
 * screen afterwards.
 */
package com.landeza.infosys.gifgoodnight.GIF_GN_All_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdApi;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdConfig;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdManager;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdPreferences;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.ApiClient;
import com.landeza.infosys.gifgoodnight.R;

import java.io.IOException;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GIF_GN_SplashActivity extends AppCompatActivity {

    private LottieAnimationView loaderView;

    TextView nameText;
    static {
        // Runs when the class is initialised, so the native stringFromJNI is available before
        // onCreate calls it; if the library cannot be loaded, class initialisation fails.
        System.loadLibrary("gifgoodnight");
    }

    /**
     * Static and shared across instances; onCreate and the loader's retry path build it from the
     * ApiClient singleton before fetchAppConfig uses it.
     */
    public static AdApi apiService;
    /**
     * Receives the value returned by the native stringFromJNI in both onCreate branches and in the
     * retry click path.
     */
    public static String baseUrl;
    /**
     * Set to true only in the success path of fetchAppConfig and never reset, so it decides
     * whether a loader tap shows an ad and proceeds or fetches the config again.
     */
    boolean adsReady = false;
    /**
     * Set to this in onCreate; the network callbacks and dialogs pass it to AdConfig and
     * AdManager.
     */
    public Activity activity;
    public native String stringFromJNI();

    private ReviewManager reviewManager;
    private boolean requestPending;

    /**
     * Shows the spinner and enqueues the request; the method returns before any preference is
     * written, and the result arrives later in onResponse or onFailure.
     */
    private void fetchAppConfig() {
        AdConfig.showLoading(activity);
        Call<ResponseBody> call = apiService
                .getAppData("com_landeza_infosys_gifgoodnight.php", "gif_infosys_gnight");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for a non-success status, so string() throws the
                    // NullPointerException caught below; a body without an AppDataSet object makes
                    // getJSONObject throw JSONException.
                    JSONObject obj = (new JSONObject(response.body().string())).getJSONObject("AppDataSet");
                    Log.e("#apicall", obj + "");

                    requestPending = false;

                    // optString returns an empty string for a missing key, so string settings
                    // never fail here and are stored as empty.
                    AdPreferences.putString("AdmobAppOpen",
                            obj.optString("AdmobAppOpen"));
                    AdPreferences.putString("AdmobInterstitial1",
                            obj.optString("AdmobInterstitial1"));
                    AdPreferences.putString("AdmobInterstitial2",
                            obj.optString("AdmobInterstitial2"));
                    AdPreferences.putString("AdmobInterstitial3",
                            obj.optString("AdmobInterstitial3"));
                    AdPreferences.putString("AdmobNative1",
                            obj.optString("AdmobNative1"));
                    AdPreferences.putString("AdmobNative2",
                            obj.optString("AdmobNative2"));
                    AdPreferences.putString("AdmobNative3",
                            obj.optString("AdmobNative3"));

                    // Integer.valueOf throws NumberFormatException for a missing or non-numeric
                    // value, such as "" or "3a", while "5" gives 5. Every string stored above this
                    // line stays stored, so a failure here leaves a partial set.
                    AdPreferences.putInt("AdCount",
                            Integer.valueOf(obj.optString("AdCount")));
                    AdPreferences.putInt("AdCount_ctrint",
                            Integer.valueOf(obj.optString("AdCount_ctrint")));
                    AdPreferences.putInt("AdCountBack",
                            Integer.valueOf(obj.optString("AdCountBack")));
                    AdPreferences.putInt("IsAdOnBack",
                            Integer.valueOf(obj.optString("IsAdOnBack")));
                    AdPreferences.putInt("NativeAdType",
                            Integer.valueOf(obj.optString("NativeAdType")));
                    AdPreferences.putInt("NativeAdStyle",
                            Integer.valueOf(obj.optString("NativeAdStyle")));
                    // Unlike the other counts, AppOpenCount is stored as the raw string, so no
                    // number check applies to it.
                    AdPreferences.putString("AppOpenCount",
                            obj.optString("AppOpenCount"));
                    AdPreferences.putInt("IsCustomAdShow",
                            Integer.valueOf(obj.optString("IsCustomAdShow")));
                    AdPreferences.putInt("IsAdShow",
                            Integer.valueOf(obj.optString("IsAdShow")));
                    AdPreferences.putInt("CustomAdCount",
                            Integer.valueOf(obj.optString("CustomAdCount")));
                    AdPreferences.putString("NativeButtonColor",
                            obj.optString("NativeButtonColor"));
                    // The JSON keys are capitalised but are stored under lower-case preference
                    // keys.
                    AdPreferences.putString("publication",
                            obj.optString("Publication"));
                    AdPreferences.putString("privacy",
                            obj.optString("Privacy"));

                    // Set before the ad calls, so from here on a loader tap takes the ad path.
                    adsReady = true;
                    AdManager.prepare();
                    AdManager.showAppOpenAd(activity);
                    AdConfig.hideLoading();
                    // Returning skips the shared error handling below, which only the caught
                    // exceptions reach.
                    return;

                } catch (JSONException e) {
                    Log.e("#JSONException", e + "");
                    e.printStackTrace();
                } catch (IOException e) {
                    Log.e("#IOException", e + "");
                    e.printStackTrace();
                } catch (NullPointerException | NumberFormatException e) {
                    // no body (a non-success status), or a count that is missing or not a number
                    Log.e("#Exception", e + "");
                    e.printStackTrace();
                }
                // Reached after any of these exceptions. The spinner is hidden, then a retry is
                // offered.
                AdConfig.hideLoading();
                showServerErrorDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("#onfasil", t + "");
                // The dialog is shown first and the spinner is hidden afterwards; the retry goes
                // through the same dialog as a parse failure.
                showServerErrorDialog();
                AdConfig.hideLoading();
            }
        });
    }

    /**
     * Inflates the server-error layout through AdConfig. Its OK view dismisses the dialog and
     * calls fetchAppConfig, so each tap makes exactly one new request, and a repeated failure
     * brings the dialog back.
     */
    private void showServerErrorDialog() {
        AdConfig.showDialog(activity, R.layout.night_dilog_serverror,
                new AdConfig.DialogCallback() {
                    @Override
                    public void onShow(AlertDialog dialog) {
                        TextView tv = dialog.findViewById(R.id.btappOk);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                fetchAppConfig();
                            }
                        });
                    }
                });
    }

    // ── Review Flow ───────────────────────────────────────────────────────────

    private static void onReviewComplete(Task<Void> reviewTask) {}

    /**
     * If the review-info request succeeded, the review flow is launched on this activity and its
     * completion goes to the empty onReviewComplete. If it failed, the manual rating dialog is
     * shown instead.
     */
    private void handleReviewRequest(Task<ReviewInfo> requestTask) {
        if (requestTask.isSuccessful()) {
            ReviewInfo reviewInfo = requestTask.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(
                    GIF_GN_SplashActivity::onReviewComplete);
        } else {
            showRateDialog();
        }
    }

    private void onRatePositive(DialogInterface dialog, int which) {
        openStoreListing();
    }

    private static void onRateNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void onRateNeutral(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void onRateCancel(DialogInterface dialog) {}

    /**
     * The positive button opens the store listing, the negative and neutral buttons only dismiss,
     * and cancelling does nothing more.
     */
    private void showRateDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(GIF_GN_SplashActivity.this)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos,
                        (GIF_GN_SplashActivity.this::onRatePositive))
                .setNegativeButton(R.string.rate_btn_neg,
                        GIF_GN_SplashActivity::onRateNegative)
                .setNeutralButton(R.string.rate_btn_nut,
                        GIF_GN_SplashActivity::onRateNeutral)
                .setOnCancelListener(GIF_GN_SplashActivity::onRateCancel);
        builder.show();
    }

    /**
     * Tries the market scheme with the package name first; when no app handles it,
     * ActivityNotFoundException makes it open the web listing in a browser.
     */
    public void openStoreListing() {
        final String appId = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    /**
     * Asynchronous; handleReviewRequest receives the outcome once the request completes.
     */
    public void requestReviewInfo() {
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(GIF_GN_SplashActivity.this::handleReviewRequest);
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs after the default back handling, so the splash never stays in the back
        // stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity_splash);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            nameText = findViewById(R.id.name_txt);
            loaderView = findViewById(R.id.go_loader);
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            activity = GIF_GN_SplashActivity.this;

            // Review Manager
            reviewManager = ReviewManagerFactory.create(GIF_GN_SplashActivity.this);
            // A review request starts on every creation of the splash, independent of network
            // state.
            requestReviewInfo();

            // API Setup
            if (AdConfig.hasNetwork(GIF_GN_SplashActivity.this)) {
                baseUrl = stringFromJNI();
                Log.e("#BASE_URL", stringFromJNI());
                apiService = ApiClient.getInstance().createService(AdApi.class);
                fetchAppConfig();
            } else {
                baseUrl = stringFromJNI();
                apiService = ApiClient.getInstance().createService(AdApi.class);
            }

            // Loader dikhao
            if (adsReady) {
                loaderView.setVisibility(View.VISIBLE);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loaderView.setVisibility(View.VISIBLE);
                    }
                }, 5000);
            }

            // Text animation
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rattr_hline);
            nameText.startAnimation(anim);

            // Loader hide
            loaderView.setVisibility(View.GONE);

            // A tap proceeds only when adsReady is set; before that, each tap starts a fresh
            // config request.
            loaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adsReady) {
                        AdManager.showAdThenProceed(activity,
                                new AdManager.AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent;
                                        SharedPreferences sharedPrefs = getSharedPreferences("prefs", MODE_PRIVATE);
                                        // The flag defaults to false, so the first completed tap
                                        // writes true and opens the privacy policy. commit()
                                        // writes synchronously, so the flag is saved before
                                        // navigation, and later launches go to the start screen.
                                        boolean firstRun = sharedPrefs.getBoolean("firstRun", false);
                                        if (!firstRun) {
                                            SharedPreferences.Editor editor = sharedPrefs.edit();
                                            editor.putBoolean("firstRun", true);
                                            editor.commit();
                                            intent = new Intent(GIF_GN_SplashActivity.this, GIF_GN_Privacy_Policy_Activity.class);
                                        } else {
                                            intent = new Intent(GIF_GN_SplashActivity.this, GIF_GN_StartActivity.class);
                                        }
                                        startActivity(intent);
                                        // Finishing removes the splash, so back from the next
                                        // screen does not return here.
                                        finish();
                                    }
                                });
                    } else {
                        // Ads ready nahi → config khud fetch karo
                        baseUrl = stringFromJNI();
                        apiService = ApiClient.getInstance().createService(AdApi.class);
                        fetchAppConfig();
                    }
                }
            });

        } catch (Exception e) {
            // Any exception during setup is only logged, and the activity stays on screen in
            // whatever state it had reached.
            Log.e("splash", e + "");
            e.printStackTrace();
        }
    }
}
