/*
 * Shows a screen with three tappable rows (camera, notification, location) whose check icons act
 * as a single-choice marker, plus an allow button that opens LInfoGIF_StartActivity. Each row tap
 * clears all three icons through changeBg and then fills only its own. The allow button and the
 * back key both hand control to LInfoGIF_ADModuleManager and act only inside the listener's
 * onAdDismissed callback.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.R;

public class LInfoGIF_PermissionActivity extends AppCompatActivity {

    /**
     * Row containers looked up in onCreate: allow_rl moves on, and the other three only change
     * which icon is filled.
     */
    RelativeLayout allow_rl,rv_camara,rv_notification,rv_location;

    /**
     * Check icons: iv_1 belongs to the camera row, iv_2 to notification and iv_3 to location,
     * which is not the order the rows are declared in.
     */
    ImageView iv_1,iv_2,iv_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_gif_activity_permission);

        // Fullscreen is set after setContentView, on the window the layout was just placed in.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The native ad is requested only when isOnline reports a connection; offline, the screen
        // shows no ad.
        if (LInfoGIF_ADManageMethods.isOnline(this)) {
            LInfoGIF_ADModuleManager.NativeAd_Show(this);
        }

        allow_rl = findViewById(R.id.allow_rl);
        rv_camara = findViewById(R.id.rv_camara);
        rv_notification = findViewById(R.id.rv_notification);
        rv_location = findViewById(R.id.rv_location);

        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);

        // changeBg runs before the fill, so after any tap exactly one icon is filled; for example,
        // tapping camera and then location leaves only iv_3 filled.
        rv_camara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg();
                iv_1.setImageResource(R.drawable.night_icon_fill);

            }
        });

        rv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg();
                iv_3.setImageResource(R.drawable.night_icon_fill);
            }
        });

        rv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg();
                iv_2.setImageResource(R.drawable.night_icon_fill);

            }
        });

        allow_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StartActivity opens only from onAdDismissed, so if the ad manager never calls it
                // the user stays here; this activity is not finished, so it stays on the back
                // stack.
                LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(LInfoGIF_PermissionActivity.this, new LInfoGIF_ADModuleManager.AdListener() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(new Intent(LInfoGIF_PermissionActivity.this, LInfoGIF_StartActivity.class));
                    }
                });
            }
        });

    }

    /**
     * Resets all three icons to the unfilled drawable; each row listener calls it before filling
     * its own icon.
     */
    private void changeBg() {
        iv_1.setImageResource(R.drawable.night_icon_non_fill);
        iv_2.setImageResource(R.drawable.night_icon_non_fill);
        iv_3.setImageResource(R.drawable.night_icon_non_fill);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the ad manager calls onAdDismissed.
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Back_Clicks(this,
                new LInfoGIF_ADModuleManager.AdListener() {
                    @Override
                    public void onAdDismissed() {
                        finish();
                    }
                });
    }
}
