/*
 * Exit screen with two choices, each gated by an ad. onCreate loads an ad only when
 * AdConfig.isAdEnabled allows it. The home button opens the main activity and the next button
 * opens the thank-you screen, each started only from the onAdClosed callback of
 * AdManager.showAdThen. Back shows an ad and finishes once it closes.
 */
package com.landeza.infosys.gifgoodnight.GIF_GN_All_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdConfig;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdManager;
import com.landeza.infosys.gifgoodnight.R;

public class GIF_GN_ExitActivity extends AppCompatActivity {

    RelativeLayout homeButton, nextButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdManager.showAd(GIF_GN_ExitActivity.this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() { finish(); }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity_exit);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Loading is skipped entirely when AdConfig reports ads disabled.
        if (AdConfig.isAdEnabled(this)) {
            AdManager.loadAd(this);
        }

        homeButton = findViewById(R.id.home_btn);
        nextButton = findViewById(R.id.next_btn);

        // The home button does not finish this activity, so it stays on the back stack beneath the
        // main activity it starts.
        homeButton.setOnClickListener(v -> {
            AdManager.showAdThen(GIF_GN_ExitActivity.this, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(GIF_GN_ExitActivity.this, GIF_GN_MainActivity.class);
                    startActivity(intent);
                }
            });
        });

        // Same pattern as the home button, but the target is the thank-you screen.
        nextButton.setOnClickListener(v -> {
            AdManager.showAdThen(GIF_GN_ExitActivity.this, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(GIF_GN_ExitActivity.this, GIF_GN_Thank_You_Activity.class);
                    startActivity(intent);
                }
            });
        });
    }
}
