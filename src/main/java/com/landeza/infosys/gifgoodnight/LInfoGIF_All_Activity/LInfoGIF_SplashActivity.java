/*
 * Shows a splash screen that downloads a remote configuration through Retrofit, copies its fields
 * into LInfoGIF_PREFPreference_Manager and the static Recycle_Constant fields, and then reveals a
 * Lottie view (go_loader) that moves the user on. GET_DATA_FROM_API starts the request. Its
 * callback stores ad unit ids, counters and flags in groups, each with its own try; it may load an
 * app-open ad, may start a second request for custom ads through GET_CUSTOMDATA_FROM_API, starts
 * the ad preloads and schedules go_loader to appear. A tap on go_loader before vid_mApiData is set
 * repeats the request; after that, the tap shows an interstitial and, when it is dismissed, opens
 * the privacy policy screen once or the start screen. The static isLoadingAd flag and
 * LInfoGIF_AppOpenController.clickgo coordinate app-open ads with that tap. A network failure
 * opens a server-error dialog whose button retries the main request.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ApiClient;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ApiInterface;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_AppOpenController;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ModelCustomAd;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_PREFPreference_Manager;
import com.landeza.infosys.gifgoodnight.R;
import com.landeza.infosys.gifgoodnight.Recycle_Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.play.core.review.ReviewManager;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LInfoGIF_SplashActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and used as the context for the progress dialog, toasts and
     * intents, so it is null until onCreate has run.
     */
    public Activity activity;
    /**
     * Static, so every instance of this activity shares it. Only onAdShowedFullScreenContent sets
     * it true; a load result or a dismissal sets it back to false. While it is true, loadAd
     * returns at once and the config callback shows go_loader without waiting.
     */
    private static boolean isLoadingAd = false;
    private LottieAnimationView go_loader;
    /**
     * Becomes true once a config response has been handled, or early on a third failure of the
     * first group. It decides whether a tap on go_loader navigates or retries the request.
     */
    boolean vid_mApiData = false;

    /**
     * vid_apiInterface talks to the fixed config server; apiInterface1 is built from the stored
     * custom link and serves only the custom-ad request.
     */
    public static LInfoGIF_ApiInterface vid_apiInterface, apiInterface1;
    private ReviewManager reviewManager;

    /**
     * Holds the comma-separated Updateappversion text from the last response. It is static because
     * the static checkUpdate reads it, and it must be set before checkUpdate is called.
     */
    private static String str_version;
    /**
     * Counts the failures of the first storage group, at most one per response on this instance,
     * and is reset once it reaches 3.
     */
    int checkexc = 0;

    /**
     * The loaded app-open ad, kept until it is shown; null means none is held, and dismissing the
     * ad clears it again.
     */
    private AppOpenAd appOpenAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_gif_activity_splash);
        // Sets the fullscreen window flag after the layout is set, so the splash covers the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {

            // A VmPolicy builder with no detection enabled is installed, which replaces any
            // earlier VM policy with one that reports nothing.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // activity must be assigned before GET_DATA_FROM_API runs, because the progress dialog
            // and the response callback use it as their context.
            activity = LInfoGIF_SplashActivity.this;
            go_loader = findViewById(R.id.go_loader);


            //apicalling
            if (LInfoGIF_ADManageMethods.isOnline(this)) {

                vid_apiInterface = LInfoGIF_ApiClient.getClient().create(LInfoGIF_ApiInterface.class);
                GET_DATA_FROM_API();

            } else {
                vid_apiInterface = LInfoGIF_ApiClient.getClient().create(LInfoGIF_ApiInterface.class);
                GET_DATA_FROM_API();
            }

            // go_loader only becomes visible through the delayed posts in the response handling,
            // but a tap on it is handled as soon as this listener is attached.
            go_loader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickgo is set before anything else, so a later onAdLoaded or the response
                    // callback's check does not put an app-open ad over the interstitial.
                    LInfoGIF_AppOpenController.clickgo = true;

                    // If no response has been handled yet, the tap rebuilds the client and repeats
                    // the request instead of navigating.
                    if (vid_mApiData) {


                        // Navigation happens only in onAdDismissed, so the next screen opens only
                        // after the interstitial helper reports a dismissal.
                        LInfoGIF_ADModuleManager.Interstitial_Ad_Load_Show_Clicks(LInfoGIF_SplashActivity.this.activity, new LInfoGIF_ADModuleManager.AdListener() {
                            @Override
                            public void onAdDismissed() {

                                // Only an IsIntroShow value of 1 can send the user to the privacy
                                // policy screen; 0 and every other value go straight to the start
                                // screen.
                                if (LInfoGIF_PREFPreference_Manager.getIsIntroShow() == 1) {

                                    SharedPreferences preferences = getSharedPreferences("prefs", MODE_PRIVATE);
                                    // This one-time flag lives in a separate "prefs" file and
                                    // defaults to false, so the first tap after installation takes
                                    // the privacy branch.
                                    Boolean firsttime = preferences.getBoolean("introonetime", false);

                                    if (firsttime == false) {
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putBoolean("introonetime", true);
                                        // commit writes the flag synchronously, so it is saved
                                        // before finish() ends the activity.
                                        editor.commit();

                                        // First launch: the privacy policy screen opens once. On
                                        // later launches the flag is true and the else branch
                                        // opens the start screen.
                                        Intent mainIntent = new Intent(activity, LInfoGIF_Privacy_Policy_Activity.class);
                                        startActivity(mainIntent);
                                        finish();
                                    } else {

                                        /*Create an intent that will start the main activity. */

                                        Intent mainIntent = new Intent(activity, LInfoGIF_StartActivity.class);
                                        // finish() removes the splash, so pressing back on the
                                        // next screen does not return here.
                                        startActivity(mainIntent);
                                        finish();
                                    }

                                } else if (LInfoGIF_PREFPreference_Manager.getIsIntroShow() == 0) {
                                    /*Create an intent that will start the main activity. */

                                    Intent mainIntent = new Intent(activity, LInfoGIF_StartActivity.class);
                                    // A value of 0 skips the intro check and opens the start
                                    // screen.
                                    startActivity(mainIntent);
                                    finish();

                                } else {
                                    /*Create an intent that will start the main activity. */
                                    Intent mainIntent = new Intent(activity, LInfoGIF_StartActivity.class);
                                    // Any other value, including one read before any response was
                                    // stored, also opens the start screen.
                                    startActivity(mainIntent);
                                    finish();
                                }

                            }
                        });

                    } else {

                        vid_apiInterface = LInfoGIF_ApiClient.getClient().create(LInfoGIF_ApiInterface.class);
                        GET_DATA_FROM_API();
                    }
                }
            });

        } catch (Exception e) {

            e.printStackTrace();
            Log.e("#exx_splash", e.getMessage());
        }
    }

    /**
     * Shows the progress dialog and posts a fixed script name and key. The Retrofit callbacks run
     * on the main thread, which is why they touch views and post Handlers directly.
     */
    private void GET_DATA_FROM_API() {

        try {
            LInfoGIF_ADManageMethods.progressDialogShow(activity);
            // The request body is built only from the two fixed strings shown here.
            vid_apiInterface.postLoginApi("com_landeza_infosys_gifgoodnight.php", "gif_infosys_gnight").enqueue(new Callback<ResponseBody>() {

                // On a successful call this parses the body, stores the config field by field, and
                // at the end reveals go_loader.
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    JSONObject vid_object = null;
                    try {

                        // If the body is null (a non-success status), is not JSON, or has no
                        // AppDataSet object, an exception leaves vid_object null and the toast
                        // below runs.
                        vid_object = new JSONObject(response.body().string()).getJSONObject("AppDataSet");
                        Log.e("#apicall", String.valueOf(vid_object));


                    } catch (Exception e) {
                        try {

                            // The callback carries on after this toast. With vid_object null, each
                            // later group throws and shows its own toast, but execution still
                            // reaches the end, so go_loader appears with whatever values earlier
                            // responses stored.
                            Toast.makeText(activity, "No Response..", Toast.LENGTH_LONG).show();

                        } catch (Exception ee) {

                            ee.printStackTrace();
                            // Returns only if even the toast fails, so nothing below runs in that
                            // case.
                            return;
                        }
                    }


                    try {
                        // optString returns an empty string for a missing key, so a missing id is
                        // stored as empty instead of throwing; the emptiness check further down
                        // only warns about it.
                        try {
                            /******** get admob id ** */
                            LInfoGIF_PREFPreference_Manager.editor("IsAdmobID", vid_object.optString("IsAdmobID"));
                            LInfoGIF_PREFPreference_Manager.editor("AdmobAppOpen1", vid_object.optString("AdmobAppOpen1"));
                            LInfoGIF_PREFPreference_Manager.editor("AdmobAppOpen2", vid_object.optString("AdmobAppOpen2"));
                            LInfoGIF_PREFPreference_Manager.editor("AdmobAppOpen3", vid_object.optString("AdmobAppOpen3"));
                          
                            try {
                                // IsAppopenShow is read from storage before this response writes
                                // it near the end, so the value from an earlier response decides
                                // this. A tap on go_loader (clickgo) suppresses the load.
                                if (LInfoGIF_PREFPreference_Manager.getIsAppopenShow()==1&&!LInfoGIF_AppOpenController.clickgo)
                                {
                                    // loadAd uses AdmobAppOpen1, which was stored just above in
                                    // this same response.
                                    loadAd(LInfoGIF_SplashActivity.this);
                                }

                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            // The interstitial, native and banner ids are stored only if the
                            // app-open step did not end the group; an exception there is caught
                            // locally, so these lines still run.
                            LInfoGIF_PREFPreference_Manager.editor("AdmobInterstitial1", vid_object.optString("AdmobInterstitial1"));
                            LInfoGIF_PREFPreference_Manager.editor("AdmobInterstitial2", vid_object.optString("AdmobInterstitial2"));
                            LInfoGIF_PREFPreference_Manager.editor("AdmobInterstitial3", vid_object.optString("AdmobInterstitial3"));
                            LInfoGIF_PREFPreference_Manager.editor("AdmobNative1", vid_object.optString("AdmobNative1"));
                            LInfoGIF_PREFPreference_Manager.editor("AdmobNative2", vid_object.optString("AdmobNative2"));
                            LInfoGIF_PREFPreference_Manager.editor("AdmobNative3", vid_object.optString("AdmobNative3"));
                            LInfoGIF_PREFPreference_Manager.editor("AdmobBanner1", vid_object.optString("AdmobBanner1"));
                            LInfoGIF_PREFPreference_Manager.editor("AdmobBanner2", vid_object.optString("AdmobBanner2"));
                            LInfoGIF_PREFPreference_Manager.editor("AdmobBanner3", vid_object.optString("AdmobBanner3"));

                        } catch (Exception e) {
                            // A failure here increments the counter; the recovery branch runs only
                            // on the third failing response. Example: failures on responses one
                            // and two only show toasts, and the third sets vid_mApiData and
                            // schedules go_loader.
                            checkexc++;
                            Log.e("#eeee", e.getMessage());
                            Toast.makeText(activity, "No Data Found 1", Toast.LENGTH_LONG).show();
                            e.printStackTrace();

                            if (checkexc == 3) {
                                checkexc = 0;


                                vid_mApiData = true;

                                // The custom link is read here before this response stores it, so
                                // the client uses the value saved by an earlier response. Without
                                // a config object no custom ads are fetched.
                                if (vid_object != null && Integer.valueOf(vid_object.optString("IsCustomAdShow")) == 1) {

                                    // Builds the custom-ad client from the stored link and starts
                                    // the custom request.
                                    apiInterface1 = LInfoGIF_ApiClient.getClient1(LInfoGIF_PREFPreference_Manager.getCustomlink()).create(LInfoGIF_ApiInterface.class);
                                    GET_CUSTOMDATA_FROM_API();

                                }

                                if (vid_mApiData) {
                                    if (isLoadingAd) {
                                        go_loader.setVisibility(View.VISIBLE);
                                    }
                                    // Shows go_loader 5000 ms after this point, in addition to
                                    // showing it at once while an app-open ad is on screen.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            go_loader.setVisibility(View.VISIBLE);

                                        }
                                    }, 5000);
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            go_loader.setVisibility(View.VISIBLE);

                                        }
                                    }, 6000);
                                }
                            }
                        }

                        // Integer.valueOf on an empty optString result throws
                        // NumberFormatException, which stops this group. Example: if AdCount is
                        // missing, FirstInterstitialad is stored but AdCount through
                        // IsCustomAdShow are not.
                        try {
                            /******** get ad id ** */
                            LInfoGIF_PREFPreference_Manager.editor("FirstInterstitialad", Integer.valueOf(vid_object.optString("FirstInterstitialad")));

                            LInfoGIF_PREFPreference_Manager.editor("AdCount", Integer.valueOf(vid_object.optString("AdCount")));
                            LInfoGIF_PREFPreference_Manager.editor("AdCountBack", Integer.valueOf(vid_object.optString("AdCountBack")));
                            LInfoGIF_PREFPreference_Manager.editor("IsAdOnBack", Integer.valueOf(vid_object.optString("IsAdOnBack")));
                            LInfoGIF_PREFPreference_Manager.editor("AppOpenCount", Integer.valueOf(vid_object.optString("AppOpenCount")));
                            LInfoGIF_PREFPreference_Manager.editor("IsCustomAdShow", Integer.valueOf(vid_object.optString("IsCustomAdShow")));
                        } catch (Exception e) {
                            Toast.makeText(activity, "No Data Found 2", Toast.LENGTH_LONG).show();
                        }

                        try {

                            // These three flags are stored in order, so a bad IsAdShow value also
                            // leaves IsIntroShow and IsAppopenShow unchanged.
                            LInfoGIF_PREFPreference_Manager.editor("IsAdShow", Integer.valueOf(vid_object.optString("IsAdShow")));
                            LInfoGIF_PREFPreference_Manager.editor("IsIntroShow", Integer.valueOf(vid_object.optString("IsIntroShow")));
                            LInfoGIF_PREFPreference_Manager.editor("IsAppopenShow", Integer.valueOf(vid_object.optString("IsAppopenShow")));
                        } catch (Exception e) {
                            Toast.makeText(activity, "No Data Found 3", Toast.LENGTH_LONG).show();
                        }

                        try {

                            LInfoGIF_PREFPreference_Manager.editor("NativeadbgColor", vid_object.optString("NativeadbgColor"));
                            LInfoGIF_PREFPreference_Manager.editor("NativeButtonColor", vid_object.optString("NativeButtonColor"));
                            // The response key "Publication" is stored under the lower-case key
                            // "publication".
                            LInfoGIF_PREFPreference_Manager.editor("publication", vid_object.optString("Publication"));
                        } catch (Exception e) {
                            Toast.makeText(activity, "No Data Found 4", Toast.LENGTH_LONG).show();
                        }

                        try {

                            // Recycler //
                            LInfoGIF_PREFPreference_Manager.editor("All_Category_recycler", Integer.valueOf(vid_object.optString("All_Category_recycler")));
                            // Each recycler value is stored and also written to a static
                            // Recycle_Constant field, so screens in this process can read it from
                            // memory. A parse failure stops at the first bad key.
                            Recycle_Constant.all_category_recycle = Integer.valueOf(vid_object.optString("All_Category_recycler"));

                            LInfoGIF_PREFPreference_Manager.editor("Creation_recycler", Integer.valueOf(vid_object.optString("Creation_recycler")));
                            Recycle_Constant.creation_recycle = Integer.valueOf(vid_object.optString("Creation_recycler"));

                            LInfoGIF_PREFPreference_Manager.editor("Image_Activity_recycler", Integer.valueOf(vid_object.optString("Image_Activity_recycler")));
                            Recycle_Constant.image_activity_recycle = Integer.valueOf(vid_object.optString("Image_Activity_recycler"));

                            LInfoGIF_PREFPreference_Manager.editor("save_Activity_recycler_viewpager", Integer.valueOf(vid_object.optString("save_Activity_recycler_viewpager")));
                            Recycle_Constant.save_Activity_recycler_viewpager = Integer.valueOf(vid_object.optString("save_Activity_recycler_viewpager"));

                        } catch (Exception e) {
                            Toast.makeText(activity, "No Data Found 5", Toast.LENGTH_LONG).show();
                        }

                        try {

                            // The privacy text, custom link and custom script name are stored
                            // here, before the IsCustomAdShow check further down that uses them.
                            LInfoGIF_PREFPreference_Manager.editor("privacy", vid_object.optString("Privacy"));
                            LInfoGIF_PREFPreference_Manager.editor("Customlink", vid_object.optString("Customlink"));
                            LInfoGIF_PREFPreference_Manager.editor("Customphpfile", vid_object.optString("Customphpfile"));
                            Log.e("#Customlink", vid_object.optString("AdCount"));
                            // If Updatedialog does not parse, Updateappversion is not stored by
                            // this group.
                            LInfoGIF_PREFPreference_Manager.editor("Updatedialog", Integer.valueOf(vid_object.optString("Updatedialog")));
                            LInfoGIF_PREFPreference_Manager.editor("Updateappversion", vid_object.optString("Updateappversion"));
                        } catch (Exception e) {
                            Toast.makeText(activity, "No Data Found 6", Toast.LENGTH_LONG).show();
                        }
                        try {

                            // str_version must be set before checkUpdate, which reads the static
                            // field and not the response.
                            str_version = vid_object.optString("Updateappversion");

                            // The update dialog appears only when Updatedialog is 1 and
                            // checkUpdate finds the literal "13" in the comma-separated list.
                            if (Integer.valueOf(vid_object.optString("Updatedialog")) == 1) {
                                if (checkUpdate(13)) {

                                    Log.e("#Updatedialog", vid_object.optString("Updatedialog"));
                                    Log.e("#ver", String.valueOf(13));
                                    // The store link is built from this app's own package name, so
                                    // it always points at this app's store page.
                                    String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                                    Update_dialog(link);
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(activity, "No Data Found 7", Toast.LENGTH_LONG).show();
                        }
                        try {
                            // The ids were already stored above even when empty; this check only
                            // shows a warning toast.
                            if (vid_object.optString("IsAdmobID").isEmpty() ||
                                    vid_object.optString("AdmobAppOpen1").isEmpty() ||
                                    vid_object.optString("AdmobAppOpen2").isEmpty() ||
                                    vid_object.optString("AdmobAppOpen3").isEmpty() ||
                                            vid_object.optString("AdmobInterstitial1").isEmpty() ||
                                    vid_object.optString("AdmobInterstitial2").isEmpty() ||
                                    vid_object.optString("AdmobInterstitial3").isEmpty() ||
                                    vid_object.optString("AdmobNative1").isEmpty() ||
                                    vid_object.optString("AdmobNative2").isEmpty() ||
                                    vid_object.optString("AdmobNative3").isEmpty() ||
                                    vid_object.optString("AdmobBanner1").isEmpty() ||
                                    vid_object.optString("AdmobBanner2").isEmpty()||
                                    vid_object.optString("AdmobBanner3").isEmpty()
                            ) {

                                Toast.makeText(activity, "Please Verify Data..", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(activity, "No Data Found 8", Toast.LENGTH_LONG).show();
                        }

                        try {

                            // This check runs after the custom link and script name were written
                            // above. When the recovery branch already ran on this response, the
                            // custom request is started a second time.
                            if (Integer.valueOf(vid_object.optString("IsCustomAdShow")) == 1) {

                                apiInterface1 = LInfoGIF_ApiClient.getClient1(LInfoGIF_PREFPreference_Manager.getCustomlink()).create(LInfoGIF_ApiInterface.class);
                                GET_CUSTOMDATA_FROM_API();

                            }
                        } catch (Exception e) {
                            Toast.makeText(activity, "No Data Found 9", Toast.LENGTH_LONG).show();
                        }

                        // Set whichever groups failed, so from now on a tap on go_loader navigates
                        // instead of retrying.
                        vid_mApiData = true;

                        // The preloads start only after the ad ids have been stored in this
                        // response.
                        LInfoGIF_ADModuleManager.Interstitial_Ad_Load();
                        LInfoGIF_ADModuleManager.NativeAd_Load(activity);
                        LInfoGIF_ADModuleManager.BannerAd_Load(activity);
                        LInfoGIF_ADModuleManager.TempBanner_Ad_Load(activity);


                        // Dismisses the progress dialog shown when the request began.
                        LInfoGIF_ADManageMethods.progressDialogDismiss();
                        if (vid_mApiData) {


                            // If an app-open ad is on screen, go_loader appears at once; otherwise
                            // it appears through the 5000 ms post below.
                            if (isLoadingAd) {
                                go_loader.setVisibility(View.VISIBLE);
                            }
                            // new Handler() binds to the current thread's Looper, which is the
                            // main thread inside this Retrofit callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    go_loader.setVisibility(View.VISIBLE);

                                }
                            }, 5000);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    go_loader.setVisibility(View.VISIBLE);

                                }
                            }, 6000);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                // A transport failure, such as no network, opens the server-error dialog, whose
                // button retries the request; the progress dialog is dismissed.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dilogServerError();
                    Log.e("#catch_onFailure", call.toString());
                    LInfoGIF_ADManageMethods.progressDialogDismiss();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Checks whether an app open ad is already loaded.
    private boolean isAdAvailable() {
        // A held ad counts as available whether or not it has already been shown; only a dismissal
        // clears it.
        return appOpenAd != null;
    }

    /**
     * Request an ad.
     */
    public void loadAd(Context context) {

        // loadAd is called from the config callback and from showAdIfAvailable, and it never sets
        // isLoadingAd itself.
        try {

            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                // Returns at once while an ad is showing or one is already held, so a held ad is
                // never replaced.
                return;
            }

            AdRequest request = new AdRequest.Builder().build();


            // Loads a portrait app-open ad with the first stored app-open id.
            AppOpenAd.load(context, LInfoGIF_PREFPreference_Manager.getAdmobAppOpen1(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {

                        // Stores the ad and shows it right away, unless the user has already
                        // tapped go_loader.
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            Log.e("#0aoid", "Ad was loaded.");
                            appOpenAd = ad;
                            isLoadingAd = false;

                            if (!LInfoGIF_AppOpenController.clickgo) {

                                showAdIfAvailable();
                            }
                        }

                        // The failure leaves appOpenAd null, so a later loadAd call can try again.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("#0aofasil", loadAdError.getMessage());
                            isLoadingAd = false;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the held ad, or asks loadAd for one when none is held or an ad is already showing.
     */
    public void showAdIfAvailable() {


        try {

            Log.e("#0nActivityResumed", "showAdIfAvailable_splash");
                /*
                  Only show ad if there is not already an app open ad currently showing
                  and an ad is available.
                 */
            if (isLoadingAd || !isAdAvailable()) {
                // loadAd returns immediately while isLoadingAd is true, so this call loads only
                // when no ad is held and none is showing.
                loadAd(this);
                // Ad not showing
                return;
            }

            // The callback is attached before show(), so the showing and dismissal events update
            // the state fields.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        // Clearing both fields lets the next loadAd call fetch a fresh ad.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isLoadingAd = false;

                        }

                        // A show failure leaves appOpenAd and isLoadingAd as they were.
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                        }

                        // Setting isLoadingAd while the ad is on screen makes the config callback
                        // show go_loader at once and blocks new loads.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            isLoadingAd = true;
                        }
                    });

            // The ad is shown over this activity.
            appOpenAd.show(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /******** CUSTOM ADS API ** */
    private void GET_CUSTOMDATA_FROM_API() {

        // Posts the stored custom script name with the key "Custom_List" to the custom client,
        // which must be built before this is called.
        try {

            LInfoGIF_ADManageMethods.progressDialogShow(activity);
            apiInterface1.postLoginApi_custom(LInfoGIF_PREFPreference_Manager.getCustomphpfile(), "Custom_List").enqueue(new Callback<ResponseBody>() {
                // Each item in CustomApps becomes an LInfoGIF_ModelCustomAd; any missing field
                // becomes an empty string through optString.
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        JSONObject responseObject = new JSONObject(response.body().string());
                        JSONArray vid_array = responseObject.getJSONArray("CustomApps");

                        Log.e("#cuss", vid_array.toString());
                        for (int i = 0; i < vid_array.length(); i++) {
                            JSONObject eventObject = vid_array.getJSONObject(i);

                            String logoUrl = eventObject.optString("logoUrl");
                            String name = eventObject.optString("name");
                            String link = eventObject.optString("link");
                            String title = eventObject.optString("title");
                            String description = eventObject.optString("description");
                            String bannerUrl = eventObject.optString("bannerUrl");

                            // Entries are appended to the shared list and never cleared here, so
                            // each completed custom request adds its whole array again.
                            LInfoGIF_ADManageMethods.listCustomAds.add(new LInfoGIF_ModelCustomAd(logoUrl, name, link, title, description, bannerUrl));

                            Log.println(Log.VERBOSE, "#logourl  " + i, logoUrl);
                            Log.println(Log.VERBOSE, "#name  " + i, name);
                            Log.println(Log.VERBOSE, "#link  " + i, link);
                            Log.println(Log.VERBOSE, "#title  " + i, title);
                            Log.println(Log.VERBOSE, "#description  " + i, description);
                            Log.println(Log.VERBOSE, "#bannerUrl  " + i, bannerUrl);
                        }
                        // The custom loaders run after the loop, so they see every entry from this
                        // response.
                        LInfoGIF_ADModuleManager.CustomInterstitialAd_Load(activity);
                        LInfoGIF_ADModuleManager.CustomNativeAd_Load(activity);
                        LInfoGIF_ADModuleManager.CustomSmallNativeAd_Load(activity);

                    } catch (JSONException e) {
                        // A malformed body or a missing CustomApps array ends up here. The error
                        // dialog's button retries the main config request, not this custom
                        // request.
                        e.printStackTrace();
                        Log.println(Log.ERROR, "#catch_execption", "" + e);
                        LInfoGIF_ADManageMethods.progressDialogDismiss();
                        dilogServerError();
                    } catch (IOException | NullPointerException e) {
                        // A non-success status leaves the body null, and fails as a read does.
                        e.printStackTrace();

                        // Dismisses the progress dialog before showing the error dialog.
                        LInfoGIF_ADManageMethods.progressDialogDismiss();

                        Log.println(Log.ERROR, "catchexecption1", "" + e);
                        dilogServerError();
                    }
                }

                // A transport failure also opens the error dialog, which retries the main request.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dilogServerError();
                    LInfoGIF_ADManageMethods.progressDialogDismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Returns true only when the stored version switch is 1 and the static str_version list
     * contains the given number as an exact item.
     */
    private static boolean checkUpdate(int appversion) {

        if (LInfoGIF_PREFPreference_Manager.getversionapp() == 1) {

            String upd_version = str_version;

            Log.e("#versions", upd_version);
            Log.e("#versions1", String.valueOf(13));
            // Example: "11,13" splits into "11" and "13", and "13" matches. "11, 13" gives " 13",
            // which does not match because spaces are kept.
            String[] versions = upd_version.split(",");

            try {
                if (Arrays.asList(versions).contains("" + appversion)) {
                    return true;
                }
            } catch (Exception e) {
                Log.e("#Exception", String.valueOf(e));
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Shows a dialog that cannot be cancelled; its only way out is tapping the update image.
     */
    public void Update_dialog(String link) {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.night_gif_installnewappdialog, null);

        dialog.setContentView(view);

        ImageView update = view.findViewById(R.id.update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tapping opens the link with ACTION_VIEW and then dismisses the dialog. If no
                    // app can handle the link, the catch only dismisses it.
                    String url = link;
                    if (url != null) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    } else {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "try again..", Toast.LENGTH_SHORT).show();

                    }
                    dialog.dismiss();

                } catch (ActivityNotFoundException e) {

                    dialog.dismiss();

                }
            }
        });

        // create() is called only on API 21 and above; on lower versions show() builds the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        // The layout and transparent background are applied after show(), so the dialog spans the
        // full width and only the inflated view's own background is visible.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The helper builds an AlertDialog from the server-error layout and passes it to onCreated,
     * where the OK button is wired.
     */
    private void dilogServerError() {

        LInfoGIF_ADManageMethods.alertDialog(activity, R.layout.night_gif_dilog_serverror, new LInfoGIF_ADManageMethods.DialogListener() {
            // The button lookup depends on the layout containing btappOk; the dialog has been
            // created by the time onCreated is called.
            @Override
            public void onCreated(AlertDialog svrErrorDialog) {

                TextView btappOk = svrErrorDialog.findViewById(R.id.btappOk);
                btappOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog, rebuilds the config client and reruns
                        // GET_DATA_FROM_API. That request shows its own progress dialog, and
                        // another failure opens this dialog again.
                        svrErrorDialog.dismiss();
                        vid_apiInterface = LInfoGIF_ApiClient.getClient().create(LInfoGIF_ApiInterface.class);
                        GET_DATA_FROM_API();
                    }
                });

            }
        });


    }


}
