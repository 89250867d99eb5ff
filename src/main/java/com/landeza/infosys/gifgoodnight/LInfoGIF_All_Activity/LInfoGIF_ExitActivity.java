/*
 * Exit screen that offers a return home or closing the app, each behind an interstitial ad, and
 * shows a native ad when online. The home button starts LInfoGIF_StartActivity without finishing
 * this screen. The next button calls finishAffinity, and back finishes only this screen. Each
 * action runs only when the ad manager calls onAdDismissed.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.R;

public class LInfoGIF_ExitActivity extends AppCompatActivity {

   RelativeLayout N_GIF_home_btn,N_GIF_next_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_gif_activity_exit);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if(LInfoGIF_ADManageMethods.isOnline(LInfoGIF_ExitActivity.this)){
            LInfoGIF_ADModuleManager.NativeAd_Show(LInfoGIF_ExitActivity.this);
        }

        N_GIF_home_btn =findViewById(R.id.home_btn);
        N_GIF_next_btn =findViewById(R.id.next_btn);


        N_GIF_home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the click-counting ad call, unlike onBackPressed, which uses the back-click
                // counter.
                LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(LInfoGIF_ExitActivity.this, new LInfoGIF_ADModuleManager.AdListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent intent = new Intent(LInfoGIF_ExitActivity.this, LInfoGIF_StartActivity.class);
                        startActivity(intent);
                    }
                });


            }
        });


        N_GIF_next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(LInfoGIF_ExitActivity.this, new LInfoGIF_ADModuleManager.AdListener() {
                    @Override
                    public void onAdDismissed() {
                        // Closes this activity and every activity below it in the current task
                        // that shares its affinity, ending the app's visible stack.
                        finishAffinity();
                    }
                });


            }
        });
    }

    @Override
    public void onBackPressed() {
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Back_Clicks(LInfoGIF_ExitActivity.this, new LInfoGIF_ADModuleManager.AdListener()
        {
            @Override
            public void onAdDismissed() {
                LInfoGIF_ExitActivity.this.finish();
            }
        });
    }
}
