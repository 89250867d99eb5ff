/*
 * Builds the home screen. When NetworkChecker reports a connection, it relaxes the StrictMode
 * thread policy, creates a DataStore and a ContentLoader, and wires four tiles plus a back
 * control. Each tile opens GIF_GN_AllCategoryActivity with a different "type" extra. Without a
 * connection it shows a toast and finishes. Every tile defers its navigation to an
 * AdManager.AdCallback, which runs in onAdClosed. The creations tile is wired after the try block,
 * so it gets its listener on every path.
 */
package com.landeza.infosys.gifgoodnight.GIF_GN_All_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdConfig;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdManager;
import com.landeza.infosys.gifgoodnight.R;

import helper.ContentLoader;
import helper.DataStore;
import helper.NetworkChecker;

public class GIF_GN_MainActivity extends AppCompatActivity {
    /**
     * Both fields are set only on the connected path. They stay null when offline or when an
     * exception inside the try is thrown before they are built.
     */
    private ContentLoader contentLoader;
    private DataStore dataStore;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdManager.showExitAd(this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                // finishAffinity closes this activity and those below it in the same task, so
                // leaving home does not fall back to the earlier onboarding screens.
                GIF_GN_MainActivity.this.finishAffinity();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity_main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The banner is requested only when AdConfig reports ads enabled for this context.
        if (AdConfig.isAdEnabled(this)) {
            AdManager.showBanner(GIF_GN_MainActivity.this);

        }
        try {
            // Everything inside the try depends on this check. If it or any later step throws, the
            // exception is logged and the rest of the try is skipped, leaving the remaining tiles
            // without listeners.
            boolean isConnected = NetworkChecker.isConnected(this);
            if (isConnected) {
                // permitAll removes every StrictMode check for the calling thread, which is the
                // main thread here. Disk or network work done on it afterwards is not flagged. The
                // policy is set before DataStore and ContentLoader are constructed.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                dataStore = new DataStore(this);
                contentLoader = new ContentLoader(this);
                // Tiles map to the "type" extra as follows: gif_iv sends landscape, wallpaper_iv
                // sends portrait, image_iv sends square and quote_iv sends quotes. The string goes
                // to the category screen under the key "type".
                findViewById(R.id.gif_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdManager.showAdThen(GIF_GN_MainActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(GIF_GN_MainActivity.this, GIF_GN_AllCategoryActivity.class);
                                intent.putExtra("type", "landscape");
                                startActivity(intent);
                            }
                        });
                    }
                });
                findViewById(R.id.wallpaper_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdManager.showAdThen(GIF_GN_MainActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(GIF_GN_MainActivity.this, GIF_GN_AllCategoryActivity.class);
                                intent.putExtra("type", "portrait");
                                startActivity(intent);
                            }
                        });
                    }
                });
                findViewById(R.id.image_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdManager.showAdThen(GIF_GN_MainActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(GIF_GN_MainActivity.this, GIF_GN_AllCategoryActivity.class);
                                intent.putExtra("type", "square");
                                startActivity(intent);
                            }
                        });
                    }
                });

                findViewById(R.id.quote_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdManager.showAdThen(GIF_GN_MainActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(GIF_GN_MainActivity.this, GIF_GN_AllCategoryActivity.class);
                                intent.putExtra("type", "quotes");

                                startActivity(intent);
                            }
                        });
                    }
                });

                // The on-screen back control goes through onBackPressed, so it takes the same exit
                // callback and finishAffinity as the system back key.
                findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            } else {
                // When offline, no tile except creations gets a listener, and the activity
                // finishes right after the toast.
                Toast.makeText(this, "Network Connection Poor", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Log.e("#exccc", e.getMessage());
            e.printStackTrace();
        }
        // This listener is set outside the try, so it is attached on the connected path, after an
        // exception, and even after finish() has been requested offline. It opens
        // GIF_GN_CreationActivity with no extras.
        findViewById(R.id.creation_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showAdThen(GIF_GN_MainActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(GIF_GN_MainActivity.this, GIF_GN_CreationActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
