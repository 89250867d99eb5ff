/*
 * Presents three rows whose icons act as a single-choice group, then an allow row that opens the
 * start screen. Each row handler writes all three icons directly, filling its own and emptying the
 * other two. The selection is only visual: nothing here requests anything from the system or
 * stores the choice, and allow works with or without a selection. Forward and back navigation are
 * both deferred to AdManager callbacks.
 */
package com.landeza.infosys.gifgoodnight.GIF_GN_All_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdConfig;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdManager;
import com.landeza.infosys.gifgoodnight.R;

public class GIF_GN_PermissionActivity extends AppCompatActivity {
    ImageView cameraRadio;
    ImageView notificationRadio;
    ImageView locationRadio;
    RelativeLayout cameraLayout;
    RelativeLayout notificationLayout;
    RelativeLayout locationLayout;
    RelativeLayout allowLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first. finish() follows only when AdManager calls
        // onAdClosed.
        AdManager.showExitAd(this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                GIF_GN_PermissionActivity.this.finish();
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity_permission);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The banner appears only when AdConfig reports ads enabled for this context.
        if (AdConfig.isAdEnabled(this)) {
            AdManager.showBanner(GIF_GN_PermissionActivity.this);
        }
        // The rows are rv_camara, rv_notification and rv_location. The icons iv_1, iv_2 and iv_3
        // pair with camera, notification and location, in that order.
        allowLayout = findViewById(R.id.allow_rl);
        cameraLayout = findViewById(R.id.rv_camara);
        locationLayout = findViewById(R.id.rv_location);
        notificationLayout = findViewById(R.id.rv_notification);
        cameraRadio = findViewById(R.id.iv_1);
        notificationRadio = findViewById(R.id.iv_2);
        locationRadio = findViewById(R.id.iv_3);
        // Tapping the camera row leaves camera filled and notification and location empty. The
        // other two handlers repeat this pattern for their own icon, so adding a row means
        // updating every handler.
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraRadio.setImageResource(R.drawable.night_icon_fill);
                notificationRadio.setImageResource(R.drawable.night_icon_non_fill);
                locationRadio.setImageResource(R.drawable.night_icon_non_fill);
            }
        });
        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraRadio.setImageResource(R.drawable.night_icon_non_fill);
                notificationRadio.setImageResource(R.drawable.night_icon_fill);
                locationRadio.setImageResource(R.drawable.night_icon_non_fill);
            }
        });
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraRadio.setImageResource(R.drawable.night_icon_non_fill);
                notificationRadio.setImageResource(R.drawable.night_icon_non_fill);
                locationRadio.setImageResource(R.drawable.night_icon_fill);
            }
        });
        // The start screen opens in onAdClosed, and this activity remains on the back stack
        // beneath it.
        allowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showAdThen(GIF_GN_PermissionActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(GIF_GN_PermissionActivity.this,
                                GIF_GN_StartActivity.class));
                    }
                });
            }
        });
    }
}
