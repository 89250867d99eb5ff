/*
 * Shows one GIF, whose address arrives in the launching intent under the key "preview", in full
 * screen with a banner ad while online. Glide loads the address into a GifImageView. The on-screen
 * back arrow closes the activity at once, while the system back key closes it only after the ad
 * manager's dismissal callback.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.R;

import pl.droidsonroids.gif.GifImageView;

public class LInfoGIF_PreviewActivity extends AppCompatActivity {

    String N_GIF_preview;
    GifImageView N_GIF_preview_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_gif_activity_preview);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (LInfoGIF_ADManageMethods.isOnline(this)){
            LInfoGIF_ADModuleManager.TempBanner_Ad(this, R.id.rlAdvertisement_);
        }
        // The launching intent must carry extras, because getExtras() returns null when none were
        // added and this line would then throw.
        N_GIF_preview  = getIntent().getExtras().getString("preview");
        N_GIF_preview_iv = findViewById(R.id.preview_iv);
        Glide.with(this).load(N_GIF_preview).into(N_GIF_preview_iv);

        // Closes directly, with no ad call, unlike onBackPressed below.
        findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    @Override
    public void onBackPressed() {
        // finish runs only from onAdDismissed, so closing depends on the ad manager calling back.
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Back_Clicks(this, new LInfoGIF_ADModuleManager.AdListener() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });
    }
}
