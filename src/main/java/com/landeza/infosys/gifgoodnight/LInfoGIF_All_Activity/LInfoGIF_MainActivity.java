/*
 * Acts as the home screen. When online, it loads a native ad and links four tiles to
 * LInfoGIF_AllCategoryActivity, each passing a different type extra, plus a tile for
 * LInfoGIF_CreationActivity. Every tile waits for the interstitial ad manager's onAdDismissed
 * callback before starting its screen. Offline, it shows a toast and finishes, though the creation
 * tile listener is still attached because it sits outside the online branch. Back opens
 * LInfoGIF_StartActivity after the ad callback instead of finishing.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_Constants;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_DBHelper;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_Methods;
import com.landeza.infosys.gifgoodnight.R;

public class LInfoGIF_MainActivity extends AppCompatActivity {


    /**
     * Created only on the online path; they stay null when offline or when setup throws before
     * reaching them.
     */
    private LInfoGIF_DBHelper dbHelper;
    private LInfoGIF_Methods methods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_gif_activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The native ad and the rest of the setup each check connectivity, through two different
        // helper classes.
        if (LInfoGIF_ADManageMethods.isOnline(LInfoGIF_MainActivity.this)) {
            LInfoGIF_ADModuleManager.NativeAd_Show(this);
        }


        try {
            if (LInfoGIF_Constants.isOnline(this)) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                    // permitAll lifts all StrictMode thread checks for this thread, so disk and
                    // network calls on the main thread are neither reported nor blocked.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }

                dbHelper = new LInfoGIF_DBHelper(LInfoGIF_MainActivity.this);
                methods = new LInfoGIF_Methods(LInfoGIF_MainActivity.this);

                // Each tile passes landscape, portrait, square or quotes in the "type" extra for
                // the category screen to read.
                findViewById(R.id.gif_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation happens inside onAdDismissed, so the next screen opens only
                        // after the ad manager calls back.
                        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(LInfoGIF_MainActivity.this, new LInfoGIF_ADModuleManager.AdListener() {
                            @Override
                            public void onAdDismissed() {
                                Intent intent = new Intent(LInfoGIF_MainActivity.this, LInfoGIF_AllCategoryActivity.class);
                                intent.putExtra("type", "landscape");
                                startActivity(intent);
                            }
                        });

                    }
                });

                findViewById(R.id.wallpaper_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(LInfoGIF_MainActivity.this, new LInfoGIF_ADModuleManager.AdListener() {
                            @Override
                            public void onAdDismissed() {
                                Intent intent = new Intent(LInfoGIF_MainActivity.this, LInfoGIF_AllCategoryActivity.class);
                                intent.putExtra("type", "portrait");
                                startActivity(intent);
                            }
                        });
                    }
                });

                findViewById(R.id.image_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(LInfoGIF_MainActivity.this, new LInfoGIF_ADModuleManager.AdListener() {
                            @Override
                            public void onAdDismissed() {
                                Intent intent = new Intent(LInfoGIF_MainActivity.this, LInfoGIF_AllCategoryActivity.class);
                                intent.putExtra("type", "square");
                                startActivity(intent);
                            }
                        });
                    }
                });

                findViewById(R.id.quote_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(LInfoGIF_MainActivity.this, new LInfoGIF_ADModuleManager.AdListener() {
                            @Override
                            public void onAdDismissed() {
                                Intent intent = new Intent(LInfoGIF_MainActivity.this, LInfoGIF_AllCategoryActivity.class);
                                intent.putExtra("type", "quotes");
                                startActivity(intent);
                            }
                        });
                    }
                });
                // Routes the on-screen back button through onBackPressed so it gets the same
                // ad-then-start flow.
                findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       onBackPressed();
                    }
                });
            } else {
                // The activity closes after the toast, but the rest of onCreate still runs first,
                // including the creation tile setup below.
                Toast.makeText(this, "Network Connection Poor", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception ex) {
            // Any exception during setup is logged and swallowed, so the screen stays open with
            // whichever listeners were already attached.
            Log.e("#exccc", ex.getMessage());
            ex.printStackTrace();
        }


        // Set outside the try block, so this tile is wired whether the device is online or not and
        // even if setup threw.
        findViewById(R.id.creation_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(LInfoGIF_MainActivity.this, new LInfoGIF_ADModuleManager.AdListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent intent = new Intent(LInfoGIF_MainActivity.this, LInfoGIF_CreationActivity.class);
                        startActivity(intent);
                    }
                });


            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back starts LInfoGIF_StartActivity after the ad callback rather than calling finish, so
        // this activity stays on the back stack.
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Back_Clicks(this, new LInfoGIF_ADModuleManager.AdListener() {
            @Override
            public void onAdDismissed() {
                startActivity(new Intent(LInfoGIF_MainActivity.this, LInfoGIF_StartActivity.class));
            }
        });

    }
}
