/*
 * Shows one image named by the "image" extra and offers save, share, set-as-wallpaper, home and
 * back. Glide fills the view, while a background thread separately downloads the same URL into the
 * bitmap field through downloadBitmap. Save writes that field as a PNG into the public Pictures
 * directory and records the file in savedFile. Share depends on that order and proceeds only while
 * savedFile is non-null. Set-as-wallpaper reads the view's own drawing cache instead, so it
 * depends on what Glide has displayed rather than on the download.
 */
package com.landeza.infosys.gifgoodnight.GIF_GN_All_Activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdConfig;
import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdManager;
import com.landeza.infosys.gifgoodnight.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifImageView;

public class GIF_GN_SaveActivity extends AppCompatActivity {

    LinearLayout saveLayout;
    LinearLayout shareLayout;
    LinearLayout setWallpaperLayout;
    GifImageView imageView;
    public String imageUrl;
    File savedFile;
    Bitmap bitmap;

    /**
     * Opens an HTTP connection to url, decodes the whole response with BitmapFactory and returns
     * the result. It returns null on an IOException, and also when the bytes are not a decodable
     * image, since decodeStream returns null in that case. For a GIF, only a single still frame
     * ends up in the bitmap.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            // getInputStream throws an IOException for HTTP error responses such as 404, which
            // lands in the catch and makes the method return null.
            InputStream input = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            conn.disconnect();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs only once AdManager calls onAdClosed, after the default back handling.
        AdManager.showExitAd(this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                GIF_GN_SaveActivity.this.finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.night_activity_save);
        if (AdConfig.isAdEnabled(this)) {
            AdManager.showBanner(GIF_GN_SaveActivity.this);
        }
        saveLayout = findViewById(R.id.save_ll);
        shareLayout = findViewById(R.id.share_rl);
        setWallpaperLayout = findViewById(R.id.set_rl);
        imageView = findViewById(R.id.share_activity_iv);
        // The launching intent must carry extras. A missing "image" key leaves imageUrl null, and
        // then new URL(null) throws MalformedURLException, an IOException, so the download returns
        // null.
        imageUrl = getIntent().getExtras().getString("image");
        Log.e("#image",String.valueOf(imageUrl));
        Glide.with(this).load(imageUrl).into(imageView);
        Log.e("#get_img",String.valueOf(imageView));
        // Downloaded off the UI thread. The bitmap kept here is what Save writes, while the view
        // shows Glide's separate load of the same URL.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The field is written from this worker thread whenever the download ends. Until
                // then, and permanently if the download fails, it stays null.
                bitmap = downloadBitmap(imageUrl);
            }
        }).start();
        findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control goes through onBackPressed, so it takes the same exit path as
                // the system back key.
                GIF_GN_SaveActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens home and finishes this screen, so pressing back from home does not return
                // here.
                Intent intent = new Intent(GIF_GN_SaveActivity.this,
                        GIF_GN_MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showAdThen(GIF_GN_SaveActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // Share opens only after a Save has succeeded in this activity instance,
                        // because a failed write clears savedFile. The share screen receives the
                        // URL, not the file.
                        if (savedFile != null) {
                            Intent intent = new Intent(GIF_GN_SaveActivity.this,
                                    GIF_GN_Share_Activity.class);
                            intent.putExtra("image", imageUrl);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "please save...", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        setWallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache renders the view at its on-screen size. The wallpaper
                // therefore reflects whatever Glide has shown so far, not the downloaded bitmap.
                imageView.buildDrawingCache();
                Bitmap bmap = imageView.getDrawingCache();
                WallpaperManager myWallpaperManager = WallpaperManager
                        .getInstance(getApplicationContext());
                try {
                    // setBitmap throws an IOException when the wallpaper cannot be written, and
                    // the handler then shows "Error!" instead.
                    myWallpaperManager.setBitmap(bmap);
                    Toast.makeText(GIF_GN_SaveActivity.this, "Wallpaper set!", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(GIF_GN_SaveActivity.this, "Error!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is the current time in milliseconds plus ".png", e.g. 12345.png, as the
                // bytes written are PNG; the quality value 90 is ignored for PNG, which is
                // lossless.
                savedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
                // Any failure, including a bitmap not yet downloaded, says so and clears
                // savedFile, so Share asks for a save first.
                try (FileOutputStream fOut = new FileOutputStream(savedFile)) {
                    // compress writes synchronously into fOut. The try-with-resources closes the
                    // stream after the flush, and also on the error path.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                    Log.e("#save", String.valueOf(fOut));
                    fOut.flush();
                    Toast.makeText(GIF_GN_SaveActivity.this, "save GIF", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing here also drops a file from an earlier successful save in this
                    // instance, so Share needs a fresh save after any failure.
                    savedFile = null;
                    Toast.makeText(GIF_GN_SaveActivity.this, "Error!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
