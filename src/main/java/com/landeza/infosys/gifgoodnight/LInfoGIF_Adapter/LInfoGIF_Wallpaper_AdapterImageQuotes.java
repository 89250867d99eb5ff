/*
 * Shows image rows in one layout. Each row loads its small image with Glide and has a download
 * button that saves the large image. The button starts LoadSaveImage, an AsyncTask that fetches
 * the bitmap in the background and writes it as a JPEG under the public Pictures directory via
 * saveBitMap. After writing, it asks the media scanner to index the file, then reports the result
 * with a toast. The progressDialog field is shared state: the click handler creates a new dialog
 * in it, and the task shows and dismisses whatever the field holds when those callbacks run.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity.LInfoGIF_SaveActivity;
import com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem.LInfoGIF_ItemGIF;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_Methods;
import com.landeza.infosys.gifgoodnight.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class LInfoGIF_Wallpaper_AdapterImageQuotes  extends RecyclerView.Adapter {

    View itemView;
    /**
     * A single field for every row. LoadSaveImage reads it at onPreExecute and onPostExecute
     * instead of keeping its own reference.
     */
    ProgressDialog progressDialog;
    private ArrayList<LInfoGIF_ItemGIF> arrayList;
    private ArrayList<LInfoGIF_ItemGIF> arrayListTemp;
    public Activity context;
    private final int VIEW_PROG = -1;
    private Boolean isUserData = false;
    String type;
    private LInfoGIF_Methods methods;

    public LInfoGIF_Wallpaper_AdapterImageQuotes(Activity context, Boolean isUserData, ArrayList<LInfoGIF_ItemGIF> arrayList, ArrayList<LInfoGIF_ItemGIF> arrayListTemp, String type) {
        this.arrayList = arrayList;
        this.arrayListTemp = arrayListTemp;
        this.context = context;
        this.isUserData = isUserData;

        this.type = type;
        this.methods = new LInfoGIF_Methods(context);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses the same layout.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.night_gif_layout_wallframe, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof MyViewHolder) {
            ((MyViewHolder) viewHolder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the image only logs the position. Saving is wired to ivdownload.
                    Log.e("#click", i+"");
                }
            });
            ((MyViewHolder) viewHolder).progressBar.setVisibility(View.VISIBLE);
            // The row's image is fetched off the UI thread. If the Glide call throws, the download
            // listener below is not attached for this bind.
            try {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URLConnection openConnection = new URL(arrayList.get(i).getImageSmall()).openConnection();
                            Bitmap bm = BitmapFactory.decodeStream(openConnection.getInputStream());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });


                Log.e("#sizee", "="+arrayList.get(i).getImageBig());
                // Rows display the small image, while the download button below saves getImageBig.
                Glide.with(context).load(arrayList.get(i).getImageSmall()).placeholder(R.color.greyplcae).into(((MyViewHolder) viewHolder).imageView);


                ((MyViewHolder) viewHolder).ivdownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Each tap creates a new dialog in the shared field. LoadSaveImage reads
                        // that field, so it must be set before execute(). It fetches the image
                        // at image_URL in the background.
                        try {
                            progressDialog = new ProgressDialog(context);
                            progressDialog.setMessage(context.getString(R.string.saving));

                            String image_URL = arrayList.get(i).getImageBig();

                            // Building the URL validates the string. A malformed value throws
                            // MalformedURLException, which is an IOException, so it is caught
                            // below before any task starts.
                            URL url = new URL(image_URL);
                            Log.e("#image",""+url);

                            // Starts with no bitmap. doInBackground replaces it with the
                            // downloaded one.
                            LoadSaveImage saveImage = new LoadSaveImage(null);
                            saveImage.execute(image_URL);
                        } catch (IOException e) {
                            System.out.println(e);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                Log.e("#exppp", "" + e.getMessage());
                e.printStackTrace();
            }
            return;

        }
    }

    /**
     * Takes the image URL as its single parameter and yields true when the file was written.
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker.
     */
    class LoadSaveImage extends AsyncTask<String, Boolean, Boolean> {
        Bitmap image;

        public LoadSaveImage(Bitmap image) {
            this.image = image;
        }


        protected void onPreExecute() {

            progressDialog.show();
            super.onPreExecute();
        }


        @Override
        protected Boolean doInBackground(String... strings) {
            // A null result, for example from a failed download, returns false and leads to the
            // error toast.
            image = LInfoGIF_SaveActivity.getBitmapFromURL(strings[0]);
            if (image == null) {
                return false;
            }

            // Runs on the worker thread, so the directory creation, compression and file write
            // stay off the UI thread.
            return saveBitMap(context, image);
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            // The dialog is dismissed before either toast, whether the save succeeded or failed.
            progressDialog.dismiss();
            if (bool) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 4000);
                Toast.makeText(context, context.getString(R.string.quote_saved), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.err_saving_quote), Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(bool);
        }
    }

    /**
     * Writes into Pictures/<app_name>/<downloadwallaper>/, where the doubled separator collapses.
     * The file is named by the current millis, e.g. 1234567890123.jpg, and holds a JPEG of quality
     * 100. Returns true only after the stream closes and a scan is requested.
     */
    private Boolean saveBitMap(Context context, Bitmap bitmap) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator +
                context.getResources().getString(R.string.app_name) + File.separator + File.separator + context.getString(R.string.downloadwallaper) + File.separator);
        // The mkdirs result is not checked. If the directory can't be made, createNewFile throws
        // and the method returns false.
        if (!file.exists()) {
            file.mkdirs();
        }
        // Two saves in the same millisecond get the same name. createNewFile then returns false
        // without throwing, and the stream overwrites the earlier file.
        File outFile = new File(file.getPath() + File.separator + System.currentTimeMillis() + ".jpg");
        try {
            outFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
                // The scan is requested only after close, so the scanner sees the complete file.
                scanGallery(context, outFile.getAbsolutePath());
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Draws the view at its current size into an ARGB bitmap. The view must already be laid out,
     * because a zero width or height makes createBitmap throw. White is used when there is no
     * background.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            // The background is painted first and the view is drawn over it, which keeps
            // transparent areas from staying transparent.
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * scanFile returns at once, and the completion listener does nothing. Any exception from the
     * request is only printed and does not change saveBitMap's result.
     */
    private void scanGallery(Context context, String path) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String scannedPath, Uri uri) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getItemCount() {
        // Includes null entries, which get their own view types in getItemViewType.
        return this.arrayList.size();
    }

    public boolean isHeader(int i) {
        return i == this.arrayList.size();
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position. Null items map to i + 1000 and one past the end maps to VIEW_PROG.
     * onCreateViewHolder ignores the type.
     */
    public int getItemViewType(int i) {
        if (isHeader(i)) {
            return VIEW_PROG;
        }
        if (this.arrayList.get(i) == null) {
            return i + 1000;
        }
        return i;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView,ivdownload;
        ProgressBar progressBar;

        MyViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imageView_cat);
            this.ivdownload = view.findViewById(R.id.ivdownload);
            this.progressBar = view.findViewById(R.id.pb_image_by_cat);
        }
    }

    /**
     * Finds the tapped item's index in arrayListTemp by id equality and returns 0 when there is no
     * match. The item at i must be non-null.
     */
    public int getRealPos(int i) {
        for (int index = 0; index < this.arrayListTemp.size(); index++) {
            if (this.arrayListTemp.get(index).getId().equals(this.arrayList.get(i).getId())) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Ids equal positions, so they shift whenever items before them change.
     */
    public long getItemId(int i) {
        return i;
    }
}
