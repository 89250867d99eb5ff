/*
 * Lists the entries of the Pictures folder on external storage in a two-column grid. onCreate
 * calls loadImagePaths first, which fills imagePaths with absolute paths. That list then goes to
 * CreationAdapter, which is wrapped in a ListAdapterBuilder using the current ad key. The folder
 * is read once per onCreate, so files added later do not appear until the screen is recreated.
 */
package com.landeza.infosys.gifgoodnight.GIF_GN_All_Activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdManager;
import com.landeza.infosys.gifgoodnight.R;

import c3.ListAdapterBuilder;
import f3.CreationAdapter;

import java.io.File;
import java.util.ArrayList;

public class GIF_GN_CreationActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Only appended to and never cleared; each activity instance fills it once.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    File picturesDir;
    File[] files;
    private String adKey;
    /**
     * Nothing is filtered: subfolders and files of any type are added, in whatever order listFiles
     * returns them. A missing folder or a null listFiles result leaves the list empty.
     */
    public void loadImagePaths() {
        picturesDir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        if (picturesDir.isDirectory()) {
            // get all the files from a directory
            files = picturesDir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    imagePaths.add(files[i].getAbsolutePath());
                }
            }
        }
        // The log tag is the count and the message is fixed text; the last path is logged only
        // when the list is non-empty, which avoids get(-1).
        Log.d(String.valueOf(imagePaths.size()), "number of files");
        if (!imagePaths.isEmpty()) {
            Log.d(imagePaths.get(imagePaths.size()-1), "image file");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdManager.showAd(GIF_GN_CreationActivity.this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() { finish(); }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity_creation);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Must run before CreationAdapter is built, because the adapter is given this same list.
        loadImagePaths();
        recyclerView = findViewById(R.id.creation_Activity_rcl);
        findViewById(R.id.back_).setOnClickListener(view -> onBackPressed());
        CreationAdapter creationAdapter= new CreationAdapter(imagePaths,this);
        GridLayoutManager glm = new GridLayoutManager(getApplicationContext(), 2);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every fifth cell spans both columns, for example positions 4, 9 and 14; the rest
                // take one column.
                return ((position + 1) % 5 == 0) ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(glm);
        if(AdManager.adKeys[AdManager.adKeyIndex]!=null){
            adKey= AdManager.adKeys[AdManager.adKeyIndex];
        }
        // adKey may still be null here if the current AdManager slot is empty. The span count
        // given is 4.
        ListAdapterBuilder listAdapterBuilder=ListAdapterBuilder.ListAdapterBuilderFactory.create(adKey,creationAdapter, "custom").setSpanCount(4).build();

        recyclerView.setAdapter(listAdapterBuilder);
    }

}
