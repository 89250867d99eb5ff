/*
 * Shows a single image or GIF full screen. The URL arrives in the "preview" extra, Glide loads it
 * into a GifImageView, and the back control finishes the activity directly.
 */
package com.landeza.infosys.gifgoodnight.GIF_GN_All_Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdConfig;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdManager;
import com.landeza.infosys.gifgoodnight.R;

import pl.droidsonroids.gif.GifImageView;

public class GIF_GN_PreviewActivity extends AppCompatActivity {
    String previewUrl;
    GifImageView previewView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs only once AdManager invokes onAdClosed, after the default back handling
        // has already run.
        AdManager.showExitAd(this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                GIF_GN_PreviewActivity.this.finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AdConfig.isAdEnabled(this)) {
            AdManager.showBannerInto(GIF_GN_PreviewActivity.this, R.id.rlAdvertisement_);
        }
        // The launching intent must carry extras, because a null from getExtras() throws here. A
        // missing "preview" key yields null, which is handed to Glide as is.
        previewUrl = getIntent().getExtras().getString("preview");
        previewView = findViewById(R.id.preview_iv);
        Glide.with(this).load(previewUrl).into(previewView);
        // This control skips the exit callback used by the system back key and finishes at once.
        findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
