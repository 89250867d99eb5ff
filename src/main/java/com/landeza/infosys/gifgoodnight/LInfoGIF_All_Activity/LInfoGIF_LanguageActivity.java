/*
 * Lets the user tick one of five language rows, then moves on to the permission screen. Each row's
 * listener first resets every tick icon to unfilled through chnageColor and then fills the icon
 * paired with that row, so at most one icon looks selected. The choice changes only the icons in
 * this class. The continue button opens LInfoGIF_PermissionActivity once the interstitial ad flow
 * calls back, and back finishes after the same kind of callback.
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

public class LInfoGIF_LanguageActivity extends AppCompatActivity {


    /**
     * Tappable language rows plus the continue button; each row has its own tick icon among the
     * ImageView fields below.
     */
    RelativeLayout lout_english,
            continue_rl, lout_italian, lout_latin, lout_spanish, lout_german;
    ImageView other_rb, french_rb,
            english_rb, russian_rb, hindi_rb;
    private String string;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.night_gif_activity_language);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The banner is requested only when the device is online.
        if (LInfoGIF_ADManageMethods.isOnline(LInfoGIF_LanguageActivity.this)) {
            LInfoGIF_ADModuleManager.TempBanner_Ad(this, R.id.rlAdvertisement_);
        }

        continue_rl = findViewById(R.id.continue_rl);
        lout_english = findViewById(R.id.lout_english);
        lout_italian = findViewById(R.id.lout_italian);
        lout_latin = findViewById(R.id.lout_latin);
        lout_spanish = findViewById(R.id.lout_spanish);
        lout_german = findViewById(R.id.lout_german);
        other_rb = findViewById(R.id.other_rb);
        french_rb = findViewById(R.id.french_rb);
        russian_rb = findViewById(R.id.russian_rb);
        hindi_rb = findViewById(R.id.hindi_rb);
        english_rb = findViewById(R.id.english_rb);

        lout_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset first so the earlier tick is cleared before the new one is filled.
                chnageColor();
                english_rb.setImageResource(R.drawable.night_icon_fill);
            }
        });

        // Pairings are fixed per listener: this row fills hindi_rb, lout_latin fills russian_rb,
        // lout_spanish fills french_rb and lout_german fills other_rb, so changing a layout id
        // means changing the matching listener.
        lout_italian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chnageColor();
                hindi_rb.setImageResource(R.drawable.night_icon_fill);
            }
        });

        lout_latin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chnageColor();
                russian_rb.setImageResource(R.drawable.night_icon_fill);
            }
        });

        lout_spanish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chnageColor();
                french_rb.setImageResource(R.drawable.night_icon_fill);
            }
        });

        lout_german.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chnageColor();
                other_rb.setImageResource(R.drawable.night_icon_fill);
            }
        });


        continue_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen starts from onAdDismissed, so navigation waits for the ad
                // manager's callback; this screen is not finished and stays on the back stack.
                LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(LInfoGIF_LanguageActivity.this, new LInfoGIF_ADModuleManager.AdListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent intent = new Intent(LInfoGIF_LanguageActivity.this, LInfoGIF_PermissionActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });


    }

    /**
     * Sets all five tick icons to the unfilled drawable; every icon must be listed here or an old
     * selection would stay filled.
     */
    private void chnageColor() {
        other_rb.setImageResource(R.drawable.night_icon_non_fill);
        french_rb.setImageResource(R.drawable.night_icon_non_fill);
        russian_rb.setImageResource(R.drawable.night_icon_non_fill);
        hindi_rb.setImageResource(R.drawable.night_icon_non_fill);
        english_rb.setImageResource(R.drawable.night_icon_non_fill);
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the ad callback.
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Back_Clicks(this, new LInfoGIF_ADModuleManager.AdListener() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });

    }
}
