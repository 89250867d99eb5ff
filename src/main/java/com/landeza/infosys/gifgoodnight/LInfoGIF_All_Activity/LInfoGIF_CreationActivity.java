/*
 * Lists the images saved in the app's folder under the public Pictures directory, in a two-column
 * grid. onCreate sets up the grid and an optional banner, then runTimePermission either loads the
 * images at once or asks for storage read access. When that access is granted,
 * onRequestPermissionsResult loads them. getMyCreationImage refills the shared static list in
 * LInfoGIF_Utils, passes that list to a new adapter, and shows or hides the no-images label by its
 * size. Back presses close the screen through the interstitial ad callback.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.LInfoGIF_Adapter.LInfoGIF_Creation_Adapter;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_Utils;
import com.landeza.infosys.gifgoodnight.R;

import java.io.File;
import java.util.Collections;

public class LInfoGIF_CreationActivity extends AppCompatActivity {

    LInfoGIF_Creation_Adapter myCreationAdapter;

    RecyclerView Image_list;
    TextView no_Image_list;

    /**
     * Links the permission request to its result in onRequestPermissionsResult.
     */
    private static final int MY_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_gif_activity_creation);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The banner is requested only when a connection is present; offline, the ad container
        // stays as laid out.
        if(LInfoGIF_ADManageMethods.isOnline(LInfoGIF_CreationActivity.this)){

            LInfoGIF_ADModuleManager.TempBanner_Ad (this, R.id.rlAdvertisement_);

        }


        Image_list = findViewById(R.id.Image_list);
        no_Image_list = findViewById(R.id.no_Image_list);
        Image_list.setHasFixedSize(true);
        GridLayoutManager lLayout = new GridLayoutManager(LInfoGIF_CreationActivity.this, 2);
        Image_list.setLayoutManager(lLayout);



        // Runs after the grid has its layout manager, because loading sets the adapter on that
        // grid.
        runTimePermission();



        findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    private void runTimePermission() {

        // Below Android 6.0, storage access is granted at install, so images load directly. From
        // 6.0 on, the permission is checked at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                getMyCreationImage();
            } else if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_REQUEST_CODE);
            }

        } else {
            getMyCreationImage();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_REQUEST_CODE) {
            // An empty grantResults array, which occurs when the request is interrupted, counts as
            // not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getMyCreationImage();

            } else if(shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)){
                // Asked again only while the system would still show the request, not once the
                // user chose not to be asked again.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_REQUEST_CODE);
            }
        }

    }


    @Override
    public void onBackPressed() {
        try {
            // Any exception or OutOfMemoryError from the ad call is caught and ignored, and the
            // screen stays open.
            LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Back_Clicks(LInfoGIF_CreationActivity.this, new LInfoGIF_ADModuleManager.AdListener()
            {
                @Override
                public void onAdDismissed() {
                   LInfoGIF_CreationActivity.this.finish();
                }
            });
        } catch (final Exception | OutOfMemoryError e) {

        }
    }



    private void getMyCreationImage() {

        try {
            // The list is static and shared, so it is cleared before the scan so that entries from
            // an earlier load are not repeated.
            LInfoGIF_Utils.IMAGEALLARY.clear();

            Collections.reverse(LInfoGIF_Utils.IMAGEALLARY);

            // Scans Pictures/<app_name>. The size check below reads what this call left in the
            // shared list.
            LInfoGIF_Utils.listAllImages
                    (new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .toString()
                            + "/" + getString(R.string.app_name)));

            if (LInfoGIF_Utils.IMAGEALLARY != null && LInfoGIF_Utils.IMAGEALLARY.size() > 0) {
                no_Image_list.setVisibility(View.GONE);
            } else {
                no_Image_list.setVisibility(View.VISIBLE);
            }
            // A new adapter is created on each load with the freshly filled list and then attached
            // to the grid.
            myCreationAdapter = new
                    LInfoGIF_Creation_Adapter
                    (LInfoGIF_CreationActivity.this, LInfoGIF_Utils.IMAGEALLARY);

            Image_list.setAdapter(myCreationAdapter);

        } catch (Exception e) {
            e.printStackTrace();
            Image_list.setAdapter(myCreationAdapter);
        }


    }

}
