/*
 * Shows the privacy policy screen with an accept icon and a skip row. Both open
 * GIF_GN_LanguageActivity, each only after AdManager calls onAdClosed, so accepting and skipping
 * lead to the same next screen and no choice is recorded. Back goes through the exit callback and
 * then finish().
 */
package com.landeza.infosys.gifgoodnight.GIF_GN_All_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdConfig;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdManager;
import com.landeza.infosys.gifgoodnight.R;

public class GIF_GN_Privacy_Policy_Activity extends AppCompatActivity {
    ImageView acceptIcon;
    LinearLayout skipLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs before this. finish() waits for AdManager to call
        // onAdClosed.
        AdManager.showExitAd(this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                GIF_GN_Privacy_Policy_Activity.this.finish();
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity_privacy_policy);

        // The banner is placed into rlAdvertisement_ only when ads are enabled for this context.
        if (AdConfig.isAdEnabled(this)) {
            AdManager.showBannerInto(GIF_GN_Privacy_Policy_Activity.this, R.id.rlAdvertisement_);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        acceptIcon = findViewById(R.id.accept_iv);
        skipLayout = findViewById(R.id.skip_);
        // Accept and skip carry identical callbacks, and this activity remains on the back stack
        // below the language screen.
        acceptIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showAdThen(GIF_GN_Privacy_Policy_Activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(GIF_GN_Privacy_Policy_Activity.this,
                                GIF_GN_LanguageActivity.class));
                    }
                });
            }
        });
        // This has the same destination as accept. Editing one handler without the other makes the
        // two choices diverge.
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showAdThen(GIF_GN_Privacy_Policy_Activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(GIF_GN_Privacy_Policy_Activity.this,
                                GIF_GN_LanguageActivity.class));
                    }
                });
            }
        });

    }

}
