/*
 * Lists sixteen bundled wallpapers in a two-column grid and, depending on the "dir" extra, opens
 * the tapped picture for text or sticker editing, or lets the user bring in their own photo. When
 * "dir" is "10", a floating button opens a dialog that prepares a temp file and starts the camera
 * or the gallery picker. onActivityResult then sends the picture to GGN_CropActivity under request
 * code 4 and, once cropping returns, to GGN_TextOnImageActivity. Gallery picks and crop results
 * pass through an interstitial ad first; the next screen starts whether the ad closes or fails to
 * show. tempPhotoFile is the shared hand-off point between the dialog, the result handler and the
 * crop screen.
 */
package com.landeza.infosys.gifgoodnight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.GridItem;
import unnamed.SharedUris;
import unnamed.StreamUtils;

public class GGN_ImageGridActivity extends Activity implements View.OnClickListener {
    public int selectedDrawable;
    public ImageAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public Runnable pendingRunnable;
    public StartAppAd startAppAd = new StartAppAd(this);
    public long delayMillis = 3000;
    /**
     * Copied from the launching intent. "10" shows the photo button and sends taps to
     * text-on-image editing; any other value hides the button and sends taps to the sticker
     * editor.
     */
    public String dir;
    public TextView titleView;
    /**
     * Assigned only when the add-photo dialog opens. Camera output, gallery copies and the crop
     * screen's input all use this one path, so every result branch depends on the dialog having
     * been shown in this same instance.
     */
    public File tempPhotoFile;
    public ArrayList<GridItem> items = new ArrayList<>();
    public FloatingActionButton fab;
    /**
     * Matched in onActivityResult. The camera and gallery codes must stay different from each
     * other and from 4, the crop request code.
     */
    public int cameraRequestCode = 0;
    public int galleryRequestCode = 1;
    public LinearLayout bannerLayout;
    public Handler handler = new Handler();


    public final void populateWallpapers() {
        items.add(new GridItem(R.drawable.ggn_wallpaper1,"1"));
        items.add(new GridItem(R.drawable.ggn_wallpaper2,"2"));
        items.add(new GridItem(R.drawable.ggn_wallpaper3,"3"));
        items.add(new GridItem(R.drawable.ggn_wallpaper4,"4"));
        items.add(new GridItem(R.drawable.ggn_wallpaper5,"5"));
        items.add(new GridItem(R.drawable.ggn_wallpaper6,"6"));
        items.add(new GridItem(R.drawable.ggn_wallpaper7,"7"));
        items.add(new GridItem(R.drawable.ggn_wallpaper8,"8"));
        items.add(new GridItem(R.drawable.ggn_wallpaper9,"9"));
        items.add(new GridItem(R.drawable.ggn_wallpaper10,"10"));
        items.add(new GridItem(R.drawable.ggn_wallpaper11,"11"));
        items.add(new GridItem(R.drawable.ggn_wallpaper12,"12"));
        items.add(new GridItem(R.drawable.ggn_wallpaper13,"13"));
        items.add(new GridItem(R.drawable.ggn_wallpaper14,"14"));
        items.add(new GridItem(R.drawable.ggn_wallpaper15,"15"));
        items.add(new GridItem(R.drawable.ggn_wallpaper16,"16"));
        // The adapter holds this same list, not a copy.
        adapter = new ImageAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint({"RestrictedApi"})
    public final void initViews() {
        recyclerView = findViewById(R.id.mRecycleview);
        backButton = findViewById(R.id.ivBack);
        titleView = findViewById(R.id.textview);
        fab = findViewById(R.id.fab);
        titleView.setText(getResources().getString(R.string.gm));
        // The launching intent must carry "dir": without it this is null and the equals call below
        // throws.
        dir = getIntent().getStringExtra("dir");
        if (dir.equals("10")) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false));
        populateWallpapers();
        backButton.setOnClickListener(this);
        handler.postDelayed(pendingRunnable, delayMillis);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchPhotoDialog(GGN_ImageGridActivity.this);
            }
        });

    }

    /**
     * Finds the file path behind a content Uri by querying its "_data" column. Returns null when
     * the resolver gives no cursor; otherwise reads the first row and closes the cursor before
     * returning.
     */
    public String getRealPathFromUri(Uri selectedImageUri) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        String selectedImagePath = cursor.getString(column_index);
        cursor.close();
        return selectedImagePath;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }



    public final void showAddPhotoDialog() {
        // The file name is fixed, so each new photo or gallery copy replaces the previous temp
        // file.
        tempPhotoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "temp_photo.jpg");
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choices are matched by their label text, so these strings must stay identical to
                // the entries in the items array above.
                if (items[item].equals("Take Photo")) {
                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        Uri photoUri = null;
                        // With external storage mounted, the camera writes into tempPhotoFile;
                        // otherwise the target is the path resolved from SharedUris.imageUri.
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            // The authority must match a FileProvider declared for this package,
                            // and the file must lie under one of its configured paths, or
                            // getUriForFile throws IllegalArgumentException.
                            photoUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".my.package.name.provider", tempPhotoFile);
                        } else {
                            photoUri = FileProvider.getUriForFile(getApplicationContext(),
                                    getApplicationContext().getPackageName() + ".my.package.name.provider"
                                    , new File(getRealPathFromUri(SharedUris.imageUri)));
                        }
                        // With EXTRA_OUTPUT the camera app writes the full image to that Uri, so
                        // the camera branch in onActivityResult reads the file instead of the
                        // result intent.
                        takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(takePicture, getCameraRequestCode(GGN_ImageGridActivity.this));
                    } catch (ActivityNotFoundException e) {
                        // No camera app available
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    // The chosen image's content Uri comes back in data.getData() for the gallery
                    // branch below.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, getGalleryRequestCode(GGN_ImageGridActivity.this));

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        builder.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == galleryRequestCode) {
                try {
                    // Copy the picked image into the temp file before cropping it
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    // FileOutputStream truncates any earlier temp photo before the copy, so the
                    // crop screen always gets the latest pick.
                    FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
                    StreamUtils.copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    // The crop screen opens from both the hidden and the not-displayed callbacks,
                    // so it starts whether or not the ad appears.
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            Intent intent = new Intent(getApplicationContext(), GGN_CropActivity.class);
                            intent.putExtra("image", tempPhotoFile.getPath());
                            // Request code 4 brings the crop result back to the last branch of
                            // this method.
                            startActivityForResult(intent, 4);
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            Intent intent = new Intent(getApplicationContext(), GGN_CropActivity.class);
                            intent.putExtra("image", tempPhotoFile.getPath());
                            startActivityForResult(intent, 4);
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == cameraRequestCode) {
                // The camera output is already in tempPhotoFile, so cropping starts at once with
                // no ad.
                Intent intent = new Intent(this, GGN_CropActivity.class);
                intent.putExtra("image", tempPhotoFile.getPath());
                startActivityForResult(intent, 4);
            } else if (requestCode == 4) {
                // Cropping finished with RESULT_OK. The text editor opens with "Bitmap1" set to
                // "gallery", where grid taps send "drawable", so the editor knows to load the
                // picked picture rather than a bundled drawable.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        Intent intent = new Intent(getApplicationContext(),GGN_TextOnImageActivity.class);
                        intent.putExtra("Bitmap1","gallery");
                        startActivity(intent);
                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Intent intent = new Intent(getApplicationContext(),GGN_TextOnImageActivity.class);
                        intent.putExtra("Bitmap1","gallery");
                        startActivity(intent);
                    }
                });

            }
        }
    }

    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this activity as its listener; the floating button has its
        // own.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the GIF grid's layout, so ids looked up in initViews, such as textview and fab,
        // must exist in it or findViewById returns null.
        setContentView(R.layout.ggn_activity_select_gif);
        initViews();
        bannerLayout = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Removes any callback still queued on handler before the activity pauses.
        if (this.pendingRunnable != null) {
            this.handler.removeCallbacks(this.pendingRunnable);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }


    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Unlike the GIF grid, a tap here starts the next screen at once, with no ad.
         */
        public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView imageView;

            public ImageViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.ivImage);
                this.imageView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ivImage) {
                    ImageAdapter.this.getOuterActivity().selectedDrawable = ImageAdapter.this.items.get(getAdapterPosition()).drawableId;
                    // Example: launched from the home screen with "dir" "20", a tap opens
                    // GGN_StickerTextActivity with only the drawable id; with "10" it opens
                    // GGN_TextOnImageActivity with the id and "Bitmap1" set to "drawable".
                    if (getDir(GGN_ImageGridActivity.this).equals("10")) {
                        Intent intent = new Intent(getApplicationContext(), GGN_TextOnImageActivity.class);
                        intent.putExtra("Drawable", selectedDrawable);
                        intent.putExtra("Bitmap1","drawable");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), GGN_StickerTextActivity.class);
                        intent.putExtra("Drawable", selectedDrawable);
                        startActivity(intent);
                    }
                }
            }
        }


        public ArrayList<GridItem> items;

        public ImageAdapter(ArrayList<GridItem> arrayList) {
            this.items = arrayList;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageViewHolder) holder).imageView.setImageResource(this.items.get(position).drawableId);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ggn_adapter_image_item, viewGroup, false));
        }


        final GGN_ImageGridActivity getOuterActivity() {
            return GGN_ImageGridActivity.this;
        }
    }

    /**
     * These static helpers let the anonymous listeners and the view holder reach the activity's
     * members.
     */
    public static void launchPhotoDialog(GGN_ImageGridActivity imageGridActivity) {
        imageGridActivity.showAddPhotoDialog();
    }

    public static String getDir(GGN_ImageGridActivity imageGridActivity) {
        return imageGridActivity.dir;
    }

    public static int getCameraRequestCode(GGN_ImageGridActivity imageGridActivity) {
        return imageGridActivity.cameraRequestCode;
    }

    public static int getGalleryRequestCode(GGN_ImageGridActivity imageGridActivity) {
        return imageGridActivity.galleryRequestCode;
    }

}
