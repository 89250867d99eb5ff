/*
 * Home screen: it sets up the ad SDK, shows the banner container only when a network is up,
 * requests storage and camera permissions, and wires six tiles to the app's other screens. The
 * image-grid and creations tiles show an interstitial first and open their screen from both the
 * hidden and the not-displayed callbacks. The GIF-grid and status tiles open their screens
 * directly, while share and rate hand off to AppActions. Leaving takes two back presses, because
 * the first only shows a toast.
 */
package com.landeza.infosys.gifgoodnight;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import unnamed.AppActions;

@SuppressLint("WrongConstant")
public class GGN_MainActivity extends Activity {
    public StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Set by the first back press and never cleared, so after that toast every later back press
     * leaves the screen.
     */
    public boolean exitPrompted = false;
    public LinearLayout bannerLayout;

    public final void checkPermissions() {
        // Only read-storage is checked, but all three permissions are requested together. Below
        // API 23 they are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 37);
        }
        // Runs whether or not a request was made, since requestPermissions only starts an
        // asynchronous prompt; the tiles work before the user answers.
        setupClickListeners();
    }

    public final void setupClickListeners() {
        findViewById(R.id.layGif).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),GGN_GifGridActivity.class));
            }
        });

        findViewById(R.id.layImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GGN_MainActivity.getStartAppAd(GGN_MainActivity.this).showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        Intent intent = new Intent(getApplicationContext(),GGN_ImageGridActivity.class);
                        // "20" makes the image grid hide its photo button and send taps to the
                        // sticker editor.
                        intent.putExtra("dir","20");
                        startActivity(intent);
                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Intent intent = new Intent(getApplicationContext(),GGN_ImageGridActivity.class);
                        intent.putExtra("dir","20");
                        startActivity(intent);
                    }
                });

            }
        });

        findViewById(R.id.layStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),GGN_StatusActivity.class));
            }
        });

        findViewById(R.id.layCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GGN_MainActivity.getStartAppAd(GGN_MainActivity.this).showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        startActivity(new Intent(getApplicationContext(),GGN_CreationActivity.class));
                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        startActivity(new Intent(getApplicationContext(),GGN_CreationActivity.class));
                    }
                });

            }
        });

        findViewById(R.id.layShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions.shareApp(GGN_MainActivity.this);
            }
        });
        findViewById(R.id.layRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions.rateApp(GGN_MainActivity.this);
            }
        });
    }

    /**
     * getActiveNetworkInfo returns null with no default network; a network that is still
     * connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        if(!exitPrompted){
            Toast.makeText(GGN_MainActivity.this, "Please click BACK again to exit",
                    Toast.LENGTH_SHORT).show();
            exitPrompted = true;
        }
        else{
            // Reached only after the toast has been shown once; the ad object sees the press
            // before the activity finishes.
            startAppAd.onBackPressed();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.ggn_activity_start);
        // Set up before any tile listener exists, so the SDK is ready before any tile can call
        // showAd.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        bannerLayout = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        // Called last so the tile views exist when setupClickListeners looks them up.
        checkPermissions();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The platform can deliver an empty results array when the request is interrupted. Only
        // the first entry, which matches the read-storage permission that was requested first, is
        // read.
        if (grantResults.length > 0) {
            int readStoragePermForResult = grantResults[0];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    /**
     * Static accessor that lets the anonymous tile listeners reach the ad object.
     */
    public static StartAppAd getStartAppAd(GGN_MainActivity activity) {
        return activity.startAppAd;
    }
}
