/*
 * Start screen that lets the user reach the main screen only when storage permissions are granted,
 * and offers a more menu. onCreate loads a banner when online, requests storage and camera
 * permissions, and wires the start area and the menu icon. A start tap with both storage
 * permissions granted passes a launch of LInfoGIF_MainActivity as the callback to an
 * LInfoGIF_ADModuleManager helper. Without them, the tap requests the permissions again and, on
 * some device brands, also opens the app's settings page. Back runs another helper with a launch
 * of the exit activity.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_PREFPreference_Manager;
import com.landeza.infosys.gifgoodnight.R;

public class LInfoGIF_StartActivity extends AppCompatActivity {

    RelativeLayout startLayout;
    ImageView moreIcon;

    private void checkPermissions() {
        // Only versions newer than LOLLIPOP are checked; on LOLLIPOP and older, nothing is
        // requested here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!hasStoragePermissions()) {
                requestStoragePermissions();
            }
        }
    }

    private boolean hasStoragePermissions() {
        // Both storage permissions must be granted; CAMERA is requested alongside them but is not
        // part of this check.
        return ContextCompat.checkSelfPermission(LInfoGIF_StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(LInfoGIF_StartActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void onStartClick() {
        if (!hasStoragePermissions()) {
            try {
                requestStoragePermissions();
                // The brand strings must match exactly, case included. The settings page opens
                // right after the permission request is issued, without waiting for its result.
                if ((Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO"))
                        || Build.BRAND.equals("samsung")
                        || Build.BRAND.equals("vivo")) {
                    Log.e("#brand", Build.BRAND);
                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                // Used when the app-details settings screen cannot be opened on the device.
                startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
            }
        } else {
            LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(LInfoGIF_StartActivity.this, () -> {
                Intent intent = new Intent(LInfoGIF_StartActivity.this, LInfoGIF_MainActivity.class);
                startActivity(intent);
            });
        }
    }

    private void requestStoragePermissions() {
        // Request code 1 is the value matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(LInfoGIF_StartActivity.this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        }, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super runs first, so the default back handling happens before the helper's callback
        // launches the exit screen.
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Back_Clicks(LInfoGIF_StartActivity.this, () -> {
            Intent intent = new Intent(LInfoGIF_StartActivity.this, LInfoGIF_ExitActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_gif_activity_start);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The banner is requested only while the device is online; offline, the ad container is
        // left untouched.
        if (LInfoGIF_ADManageMethods.isOnline(LInfoGIF_StartActivity.this)) {
            LInfoGIF_ADModuleManager.TempBanner_Ad(LInfoGIF_StartActivity.this, R.id.rlAdvertisement_);
        }

        // Runs on every creation, so the permission prompt can appear each time this screen is
        // created while the permissions are missing.
        checkPermissions();

        startLayout = findViewById(R.id.start_relative);
        moreIcon = findViewById(R.id.more_icon);

        moreIcon.setOnClickListener(v -> {
            // The popup is anchored to the icon and handled by onMoreItem.
            PopupMenu popupMenu = new PopupMenu(LInfoGIF_StartActivity.this, moreIcon);
            popupMenu.inflate(R.menu.night_popup_menu);
            popupMenu.setOnMenuItemClickListener(this::onMoreItem);
            popupMenu.show();
        });

        startLayout.setOnClickListener(v -> onStartClick());
    }

    /**
     * The more menu: share the app's store link, rate it, read the privacy page, see the
     * publisher's other apps. Store pages open in the store app, else in the browser.
     */
    private boolean onMoreItem(MenuItem item) {
        String store = "https://play.google.com/store/apps/";
        int id = item.getItemId();
        if (id == R.id.nav_share) {
            // Shared text is the web listing link, so receivers without the store app can still
            // open it.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, store + "details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, item.getTitle()));
        } else if (id == R.id.nav_rate) {
            openLink("market://details?id=" + getPackageName(), store + "details?id=" + getPackageName());
        } else if (id == R.id.nav_privacy) {
            // The privacy address comes from stored preferences and is parsed as given.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LInfoGIF_PREFPreference_Manager.getPrivacy())));
        } else if (id == R.id.nav_more) {
            // Encoding escapes characters such as spaces, so "Ab Cd" becomes "Ab%20Cd" in both
            // links.
            String publisher = Uri.encode(LInfoGIF_PREFPreference_Manager.getPublication());
            openLink("market://search?q=pub:" + publisher, store + "developer?id=" + publisher);
        }
        // Returns true for every item, unmatched ids included, so the click always counts as
        // handled.
        return true;
    }

    /**
     * Opens link first and falls back to webLink only when no activity handles it; any other
     * failure is not caught.
     */
    private void openLink(String link, String webLink) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
        }
    }
}
