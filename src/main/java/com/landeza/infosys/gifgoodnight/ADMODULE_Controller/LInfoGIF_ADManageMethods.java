/*
 * Static helpers for screen-level concerns: checking connectivity, hiding the keyboard, showing
 * custom and progress dialogs, handling flexible in-app update results and forwarding activity
 * results. State is kept in static fields, so every caller shares one progress dialog, one network
 * receiver and one update manager. The network receiver is paired: NETWORK_RegisterNetworkReceiver
 * creates it and shows a blocking dialog while offline, and NETWORK_unregisterNetworkReceiver
 * later removes it from the same activity. The update manager must be assigned by the caller
 * before handleAppUpdateInfo runs.
 */
package com.landeza.infosys.gifgoodnight.ADMODULE_Controller;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.landeza.infosys.gifgoodnight.MyAppControl;
import com.landeza.infosys.gifgoodnight.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;

public class LInfoGIF_ADManageMethods {
    /**
     * Set by the caller; handleAppUpdateInfo uses it without a null check in its first branch, so
     * it must be assigned before an available update is handled.
     */
    public static AppUpdateManager appUpdateManager;
    public static InstallStateUpdatedListener installStateUpdatedListener;
    /**
     * Holds only the receiver from the latest registration; each new registration overwrites it,
     * so unregistering removes just that one.
     */
    public static BroadcastReceiver networkReceiver = null;
    public static ArrayList<LInfoGIF_ModelCustomAd> listCustomAds = new ArrayList<>();
    /**
     * The single shared progress dialog; progressDialogShow replaces it and progressDialogDismiss
     * closes it.
     */
    public static Dialog progressDialog;
    public static String shareText = "";

    /**
     * Returns true while the active network is connected or still connecting, unlike
     * isNetworkConnected, which needs a finished connection.
     */
    public static boolean isOnline(Activity context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return (ni != null && ni.isConnectedOrConnecting());
    }
    public interface ActivityResultListener {
        void onResult(Intent resultData);
    }
    public interface BottomSheetDialogListener {
        void onCreated(BottomSheetDialog bottomSheetDialog);
    }
    public interface DialogListener {
        void onCreated(AlertDialog alertDialog);
    }

    public BottomSheetDialogListener bottomSheetDialogListener;
    public DialogListener dialogListener;

    /**
     * With no focused view, a fresh View stands in so hideSoftInputFromWindow still receives a
     * window token argument.
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        if (view == null) {
            view = new View(context);
        }
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Inflates the given layout into a cancelable dialog with a transparent window, so the
     * layout's own background shows. The listener is called after show(), so it can find and wire
     * the dialog's views.
     */
    public static void alertDialog(Activity context, int xmlId, final DialogListener dialogListener) {
        LInfoGIF_ADManageMethods gacMethods = new LInfoGIF_ADManageMethods();
        gacMethods.dialogListener = dialogListener;
        AlertDialog.Builder alertDialogBuilder;
        AlertDialog alertDialog;
        alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(context.getLayoutInflater().inflate(xmlId, null));
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        dialogListener.onCreated(alertDialog);
    }
    public static void progressDialogShow(Activity context) {
        // Closing any dialog that is still showing first keeps only one on screen, because the
        // static field is about to be overwritten.
        progressDialogDismiss();
        progressDialog = new ProgressDialog(context, R.style.ProgressDialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The layout is set in onCreate so it replaces the default progress content and
                // fills the whole screen.
                setContentView(R.layout.night_gif_dialog_progressview);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public static void progressDialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Starts a flexible update flow when one is available and allowed. If an update is already
     * downloaded, it installs it and shows a toast. Any other state is only logged.
     */
    static void handleAppUpdateInfo(Activity context, AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, context, 27);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
            Toast.makeText(context, "New app is ready!", Toast.LENGTH_SHORT).show();
        } else {
            Log.e(TAG, "checkForAppUpdateAvailability: something else");
        }
    }
    /**
     * Only RESULT_OK results reach the listener, and the Intent passed on may be null when no data
     * came back.
     */
    static void handleActivityResult(ActivityResultListener activityResultListener, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            activityResultListener.onResult(data);
        }
    }
    static void handleInAppReview(Task<Void> task) {

    }
    /**
     * Builds a non-cancelable no-internet dialog and a receiver for connectivity broadcasts. The
     * receiver shows the dialog when the connection drops and dismisses it when the connection
     * returns. Any failure while setting this up is printed and ignored.
     */
    public static void NETWORK_RegisterNetworkReceiver(Activity activity) {
        try {

            AlertDialog.Builder alertDialogBuilder;
            final AlertDialog noInternetDialog;
            alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setView(activity.getLayoutInflater().inflate(R.layout.night_gif_dialog_nointernet, null));
            noInternetDialog = alertDialogBuilder.create();
            noInternetDialog.setCancelable(false);
            noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The isShowing checks keep repeated broadcasts from stacking shows or
                    // dismissing a closed dialog.
                    if (isNetworkConnected()) {
                        if (noInternetDialog.isShowing()) {
                            noInternetDialog.dismiss();
                        }
                    } else {
                        if (!noInternetDialog.isShowing()) {
                            noInternetDialog.show();
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            activity.registerReceiver(networkReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must get the same activity that registered the receiver; an unregister error is printed, not
     * thrown.
     */
    public static void NETWORK_unregisterNetworkReceiver(Activity activity) {
        try {
            if (networkReceiver != null) {
                activity.unregisterReceiver(networkReceiver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the application context from MyAppControl, so it needs no activity. It returns false if
     * no network is active or the context or service is null.
     */
    public static boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) MyAppControl.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }
}
