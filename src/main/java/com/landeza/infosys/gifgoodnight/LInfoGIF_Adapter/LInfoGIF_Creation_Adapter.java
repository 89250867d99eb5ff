/*
 * Shows saved files, given as path strings, as a grid of Glide-loaded thumbnails, each offering
 * preview, share and delete. The path list lives in a static field that the constructor replaces,
 * so deletions here modify the caller's own list object and are seen by any other code holding it.
 * Preview opens the preview screen with the path, and share sends the file through a FileProvider
 * content URI. Delete asks for confirmation, then removes the file and the list entry, asks the
 * media scanner to rescan the path and redraws the grid.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity.LInfoGIF_CreationActivity;
import com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity.LInfoGIF_PreviewActivity;
import com.landeza.infosys.gifgoodnight.R;

import java.io.File;
import java.util.ArrayList;

public class LInfoGIF_Creation_Adapter extends RecyclerView.Adapter{
    /**
     * Static, so every instance shares one list and the most recently constructed adapter decides
     * its contents.
     */
    public static ArrayList<String> imagegallary = new ArrayList<>();
    Activity context;

    public LInfoGIF_Creation_Adapter(LInfoGIF_CreationActivity context, ArrayList<String> imagegallary) {

        this.context = context;
        LInfoGIF_Creation_Adapter.imagegallary = imagegallary;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.night_gif_layout_creation_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Glide.with(context) ties the load to the activity's lifecycle, so pending loads stop
        // when the activity is destroyed.
        Glide.with(context).load(imagegallary.get(position)).into(((ViewHolder) holder).imageView);

        ((ViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the thumbnail and tapping the preview button start the same screen with
                // the same "preview" extra.
                Intent intent1 = new Intent(context, LInfoGIF_PreviewActivity.class);
                intent1.putExtra("preview", imagegallary.get(position));
                context.startActivity(intent1);
            }
        });
        ((ViewHolder) holder).share_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shares the file as image/gif through the app's FileProvider, with text linking
                // to this app's store page built from the package name.
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The authority must equal the package name plus ".provider" as declared for the
                // FileProvider; getUriForFile throws IllegalArgumentException for a path outside
                // the provider's configured roots.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(imagegallary.get(position)));
                intent.setType("image/gif");
                // Lets the receiving app read the content URI without holding storage permission
                // itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + " Created By : http://play.google.com/store/apps/details?id=" + context.getPackageName() );

                intent.putExtra(Intent.EXTRA_STREAM, uri);
                context.startActivity(Intent.createChooser(intent, "Share image using"));

            }
        });


        ((ViewHolder) holder).delete_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is only touched if the user picks DELETE; CANCEL just closes the
                // dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to delete this photo?");
                builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // position was captured at bind time; the notifyDataSetChanged after
                        // removal rebinds every tile, so later clicks use updated positions.
                        final File file = new File(imagegallary.get(position));
                        if (file.exists()) {
                            file.delete();

                        }
                        // The entry is removed from the list whether or not the file existed or
                        // its deletion succeeded.
                        imagegallary.remove(position);
                        // Tells the media scanner about the now-deleted path so gallery apps drop
                        // it from their index.
                        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                        notifyDataSetChanged();
                        if (imagegallary.size() == 0) {
                            Toast.makeText(context, "No Image Found..", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // This call and the one after show() run as soon as the dialog opens, before any
                // choice is made, so they redraw the unchanged list.
                notifyDataSetChanged();
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                notifyDataSetChanged();
            }
        });

        ((ViewHolder) holder).preview_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent2 = new Intent(context, LInfoGIF_PreviewActivity.class);
                intent2.putExtra("preview", imagegallary.get(position));
                context.startActivity(intent2);


            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the shared static list, so the count reflects removals made by any instance.
        return imagegallary.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        LinearLayout delete_rl;
        LinearLayout preview_rl;
        LinearLayout share_rl;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView_cat);
            delete_rl = view.findViewById(R.id.delete_rl);
            preview_rl = view.findViewById(R.id.preview_rl);
            share_rl = view.findViewById(R.id.share_rl);
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rlAdvertisement;

        public AdHolder(View itemView) {
            super(itemView);
            rlAdvertisement = itemView.findViewById(R.id.relAd_bignative);

        }
    }

}
