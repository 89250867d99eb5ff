package com.landeza.infosys.gifgoodnight.GIF_GN_All_Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdConfig;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdManager;
import com.landeza.infosys.gifgoodnight.R;

/**
 * Start screen. It asks for storage and camera permissions and opens the main screen only once
 * both storage permissions are granted.
 */
public class GIF_GN_StartActivity extends AppCompatActivity {

    RelativeLayout startLayout;
    ImageView moreIcon;

    private void checkPermissions() {
        // Permissions are requested automatically only on SDK 22 and above.
        if (Build.VERSION.SDK_INT > 21) {
            if (!hasStoragePermissions()) {
                requestStoragePermissions();
            }
        }
    }

    /**
     * Camera is not checked, so a denied camera permission does not block Start.
     */
    private boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(GIF_GN_StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(GIF_GN_StartActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // ✅ Permission + Ad + Navigate — sab ek jagah
    private void onStartClick() {
        if (!hasStoragePermissions()) {
            try {
                requestStoragePermissions();
                // On these brands, the app's details settings page is also opened right after the
                // permission request so the user can grant permissions by hand.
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
                // Used when the details settings page has no handler.
                startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
            }
        } else {
            // The main screen opens inside the ad callback, so it appears only after the ad step
            // has finished.
            AdManager.showAdThenStart(GIF_GN_StartActivity.this, () -> {
                Intent intent = new Intent(GIF_GN_StartActivity.this, GIF_GN_MainActivity.class);
                startActivity(intent);
            });
        }
    }

    private void requestStoragePermissions() {
        // Request code 1 must match the case in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(GIF_GN_StartActivity.this, new String[]{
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
                // The granted branch does nothing. Granted permissions take effect on the next
                // Start tap.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The exit-ad step then opens the exit screen from
        // its callback.
        super.onBackPressed();
        // ✅ AdManager back ad handle karega
        AdManager.showAdThenExit(GIF_GN_StartActivity.this, () -> {
            Intent intent = new Intent(GIF_GN_StartActivity.this, GIF_GN_ExitActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity_start);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (AdConfig.hasNetwork(GIF_GN_StartActivity.this)) {
            AdManager.loadBannerAd(GIF_GN_StartActivity.this);
        }

        checkPermissions();

        startLayout = findViewById(R.id.start_relative);
        moreIcon = findViewById(R.id.more_icon);

        moreIcon.setOnClickListener(v -> {});

        // ✅ Start button — ek method call
        startLayout.setOnClickListener(v -> onStartClick());
    }
}
