/*
 * Shows a language picker in which five tappable rows behave as a single-choice group, with a
 * continue row that leads on to the permission screen. resetRadios sets all five icons to the
 * empty drawable, and each row handler calls it before filling its own icon, so after any tap
 * exactly one icon shows filled. The choice is only visual: nothing here stores it or passes it
 * on. Both continue and back hand control to AdManager callbacks, and the next step runs inside
 * onAdClosed.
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

public class GIF_GN_LanguageActivity extends AppCompatActivity {
    ImageView englishRadio;
    ImageView hindiRadio;
    ImageView russianRadio;
    ImageView frenchRadio;
    ImageView otherRadio;
    RelativeLayout englishLayout;
    RelativeLayout germanLayout;
    RelativeLayout italianLayout;
    RelativeLayout latinLayout;
    RelativeLayout spanishLayout;
    RelativeLayout continueLayout;
    /**
     * Clears all five icons to the empty drawable. Every row handler calls this first, which is
     * what keeps the selection down to one icon.
     */
    private void resetRadios() {
        englishRadio.setImageResource(R.drawable.night_icon_non_fill);
        hindiRadio.setImageResource(R.drawable.night_icon_non_fill);
        frenchRadio.setImageResource(R.drawable.night_icon_non_fill);
        russianRadio.setImageResource(R.drawable.night_icon_non_fill);
        otherRadio.setImageResource(R.drawable.night_icon_non_fill);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first. The finish() inside onAdClosed runs only when
        // AdManager invokes that callback.
        AdManager.showExitAd(this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                GIF_GN_LanguageActivity.this.finish();
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity_language);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The banner goes into the rlAdvertisement_ container only when AdConfig reports ads
        // enabled for this context. Otherwise the container is left as the layout defines it.
        if (AdConfig.isAdEnabled(this)) {
            AdManager.showBannerInto(GIF_GN_LanguageActivity.this, R.id.rlAdvertisement_);
        }
        // These lookups must follow setContentView, or findViewById returns null and the listener
        // calls below throw.
        englishRadio = findViewById(R.id.english_rb);
        hindiRadio = findViewById(R.id.hindi_rb);
        russianRadio = findViewById(R.id.russian_rb);
        frenchRadio = findViewById(R.id.french_rb);
        otherRadio = findViewById(R.id.other_rb);
        continueLayout = findViewById(R.id.continue_rl);
        englishLayout = findViewById(R.id.lout_english);
        germanLayout = findViewById(R.id.lout_german);
        italianLayout = findViewById(R.id.lout_italian);
        latinLayout = findViewById(R.id.lout_latin);
        spanishLayout = findViewById(R.id.lout_spanish);
        // Continue ignores which icon is filled. The permission screen opens in onAdClosed, and
        // this activity stays on the back stack beneath it.
        continueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showAdThen(GIF_GN_LanguageActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(GIF_GN_LanguageActivity.this, GIF_GN_PermissionActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        // Each row handler takes the same two steps, reset all icons and then fill one. For
        // example, tapping englishLayout leaves englishRadio filled and the other four empty.
        englishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRadios();
                englishRadio.setImageResource(R.drawable.night_icon_fill);
            }
        });
        // Rows and icons pair as wired here: italianLayout fills hindiRadio, latinLayout fills
        // russianRadio, spanishLayout fills frenchRadio and germanLayout fills otherRadio.
        // Changing a pairing means editing both the row handler and the icon it fills.
        italianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRadios();
                hindiRadio.setImageResource(R.drawable.night_icon_fill);
            }
        });
        latinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRadios();
                russianRadio.setImageResource(R.drawable.night_icon_fill);
            }
        });
        spanishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRadios();
                frenchRadio.setImageResource(R.drawable.night_icon_fill);
            }
        });
        germanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRadios();
                otherRadio.setImageResource(R.drawable.night_icon_fill);
            }
        });
    }
}
