/*
 * Shows the image whose URL arrives as the "img" extra and shares it from five buttons. Each
 * button calls share with a target package, or with null for a chooser. share downloads the image
 * to the cache on a background thread. Back on the main thread, it wraps the file in a
 * FileProvider URI and starts a send intent. The back button just finishes the screen.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_Methods;
import com.landeza.infosys.gifgoodnight.R;

import java.io.File;

/**
 * Shares the image passed as "img" to WhatsApp, Facebook, Instagram or Twitter, or to an app of
 * the user's choice. The image goes as a file through the app's FileProvider.
 */
public class LInfoGIF_Share_Activity extends AppCompatActivity {

    String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_gif_activity_share);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // getExtras() is read without a check, so the screen must be started with the "img" extra.
        img = getIntent().getExtras().getString("img");
        Glide.with(this).load(img).into((ImageView) findViewById(R.id.share_activity_iv));

        findViewById(R.id.whatsapp_rl).setOnClickListener(v -> share("com.whatsapp", "WhatsApp"));
        findViewById(R.id.facebook_rl).setOnClickListener(v -> share("com.facebook.katana", "Facebook"));
        findViewById(R.id.instagram_rl).setOnClickListener(v -> share("com.instagram.android", "Instagram"));
        findViewById(R.id.twitter_rl).setOnClickListener(v -> share("com.twitter.android", "Twitter"));
        findViewById(R.id.share_rl).setOnClickListener(v -> share(null, null));
        findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches the image into the cache, then sends it to the app of packageName, or to a chooser
     * when it is null.
     */
    private void share(final String packageName, final String appName) {
        new AsyncTask<String, String, File>() {
            @Override
            protected File doInBackground(String... args) {
                // The file keeps the URL's extension, taken from its last dot: an img ending in
                // .gif becomes share/image.gif. Every share uses this same path.
                File file = new File(getCacheDir(), "share/image" + img.substring(img.lastIndexOf('.')));
                // null marks a failed download for onPostExecute.
                return LInfoGIF_Methods.download(img, file) ? file : null;
            }

            @Override
            protected void onPostExecute(File file) {
                if (file == null) {
                    Toast.makeText(LInfoGIF_Share_Activity.this, getString(R.string.err_server), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The authority is the package name plus ".provider" and must match the provider
                // declared for the app.
                Uri uri = FileProvider.getUriForFile(LInfoGIF_Share_Activity.this, getPackageName() + ".provider", file);
                Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // With no package the user picks the app, so there is no not-installed case here.
                if (packageName == null) {
                    startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
                    return;
                }
                try {
                    // setPackage limits the intent to that one app. If it is not installed,
                    // startActivity throws and a toast shows instead.
                    startActivity(intent.setPackage(packageName));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(LInfoGIF_Share_Activity.this, appName + " is not installed", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
