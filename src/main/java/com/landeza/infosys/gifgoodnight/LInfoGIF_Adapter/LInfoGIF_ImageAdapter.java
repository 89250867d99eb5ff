/*
 * Shows a grid of image items from arrayList, where a null entry stands for a native ad slot, so
 * the grid mixes image rows and ad rows. onCreateViewHolder picks a row layout from type, and
 * onBindViewHolder fills it. Image rows load through Picasso for "category" and through Glide
 * otherwise, and "landscape" rows also show their counts. Tapping an image goes through the ad
 * manager, and its onAdDismissed callback opens LInfoGIF_SaveActivity. Before starting it, the
 * callback copies arrayList into the singleton and passes arrayListTemp with the tapped item's
 * index in that list.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_Adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity.LInfoGIF_SaveActivity;
import com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem.LInfoGIF_ItemGIF;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_Methods;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_MySingleton;
import com.landeza.infosys.gifgoodnight.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LInfoGIF_ImageAdapter extends RecyclerView.Adapter {


    private  String cateName;

    View itemView;
    /**
     * The list being displayed, with null entries for ad slots. Positions from RecyclerView index
     * into this list.
     */
    private ArrayList<LInfoGIF_ItemGIF> arrayList;
    /**
     * The list handed to LInfoGIF_SaveActivity. Its indices can differ from arrayList's, so
     * getRealPos translates between the two by id.
     */
    private ArrayList<LInfoGIF_ItemGIF> arrayListTemp;
    public Activity context;

    /**
     * Only forwarded to LInfoGIF_SaveActivity as the "user" extra.
     */
    private Boolean isUserData = false;

    /**
     * These two values must match the branches in onCreateViewHolder and the switch in
     * onBindViewHolder.
     */
    private final int ITEM_AD = 2;
    private final int ITEM_DATA = 0;

    private final int VIEW_PROG = -1;
    /**
     * Formats the count strings and builds the thumbnail URL for the "category" loader.
     */
    private LInfoGIF_Methods methods;



    /**
     * Chooses the row layout, whether counts are bound, and which image loader runs. It is also
     * sent as the "cat" extra.
     */
    String type;


    public LInfoGIF_ImageAdapter(Activity context, Boolean isUserData, ArrayList<LInfoGIF_ItemGIF> arrayList, ArrayList<LInfoGIF_ItemGIF> arrayListTemp, String type, String cateName) {
        this.arrayList = arrayList;
        this.arrayListTemp = arrayListTemp;
        this.context = context;
        this.isUserData = isUserData;
        this.cateName = cateName;
        this.type = type;
        this.methods = new LInfoGIF_Methods(context);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {

        RecyclerView.ViewHolder viewHolder;



        // View type ITEM_DATA is a data row, and its layout depends on type. "square" and "quotes"
        // share the landscapeframe layout. Any other value, including "category", gets squareframe.
        if (i == ITEM_DATA) {

            if (type.equals("landscape")) {

                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.night_gif_layout_landscapeframe_gif, viewGroup, false);
            }else if (type.equals("portrait")){
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.night_gif_layout_portraitframe, viewGroup, false);
            }else if (type.equals("square")){
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.night_gif_layout_landscapeframe, viewGroup, false);
            }else if (type.equals("quotes")){
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.night_gif_layout_landscapeframe, viewGroup, false);
            }else {
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.night_gif_layout_squareframe, viewGroup, false);
            }

            viewHolder = new MyViewHolder(itemView);
        }else if (i == ITEM_AD) {
            viewHolder = new AdHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.night_gif_item_ad, viewGroup, false));
        } else {
            // getItemViewType only returns ITEM_DATA or ITEM_AD, so this null holder is never
            // created.
            viewHolder = null;
        }

        return viewHolder;
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        switch (getItemViewType(i)) {
            case ITEM_DATA:
                if (viewHolder instanceof MyViewHolder) {

                    if (type.equals("landscape")) {
                        ((MyViewHolder)viewHolder).tv_likes.setText(methods.format(Double.parseDouble(arrayList.get(i).getLikes())));
                        ((MyViewHolder)viewHolder).tv_downloads.setText(methods.format(Double.parseDouble(arrayList.get(i).getDownloads())));
                        ((MyViewHolder)viewHolder).tv_views.setText(methods.format(Double.parseDouble(arrayList.get(i).getViews())));
                    }else if (type.equals("portrait")){

                    }else if (type.equals("square")){

                    }else if (type.equals("quotes")){

                    }

                    ((MyViewHolder) viewHolder).imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // Opening the save screen happens only inside onAdDismissed, so it
                            // waits on the ad manager invoking that callback.
                            LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(context, new LInfoGIF_ADModuleManager.AdListener() {
                                @Override
                                public void onAdDismissed() {
                                    // Example: with arrayList [A, null, B] and arrayListTemp [A,
                                    // B], tapping B at i = 2 gives realPos 1.
                                    int realPos = getRealPos(i);
                                    // The singleton list is cleared first, so it holds exactly the
                                    // current arrayList, including its null ad slots, and nothing
                                    // from an earlier screen.
                                    LInfoGIF_MySingleton.getInstance().getQuotes().clear();
                                    LInfoGIF_MySingleton.getInstance().getQuotes().addAll(arrayList);
                                    Intent intent = new Intent(context, LInfoGIF_SaveActivity.class);
                                    intent.putExtra("pos", realPos);
                                    // This goes through the Serializable putExtra overload, so
                                    // every item in arrayListTemp must be serializable.
                                    intent.putExtra("arr", arrayListTemp);
                                    intent.putExtra("cat", type);
                                    intent.putExtra("user", isUserData);
                                    context.startActivity(intent);

                                }
                            });
                        }
                    });
                    try {


                        Log.e("#smll", arrayList.get(i).getImageSmall());
                        if (type.equals("category")){
                            // The thumbnail URL is derived from the big image URL and the "latest"
                            // string. The progress bar is hidden on both success and error, so it
                            // never spins forever on this path.
                            Picasso.get().load(methods.getImageThumbSize(arrayList.get(i).getImageBig(),context.getString(R.string.latest))).placeholder(R.color.greyplcae).into(((MyViewHolder) viewHolder).imageView, new Callback() {
                                @Override
                                public void onSuccess() {
                                    ((MyViewHolder) viewHolder).progressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    ((MyViewHolder) viewHolder).progressBar.setVisibility(View.GONE);
                                }
                            });


                        }else {
                            Log.e("#kloaoo", arrayList.get(i).getImageBig());
                            // The Glide path loads the full image URL and leaves the progress
                            // bar's visibility unchanged.
                            Glide.with(context).load(arrayList.get(i).getImageBig()).placeholder(R.color.greyplcae).into(((MyViewHolder) viewHolder).imageView);


                        }
                    } catch (Exception e) {
                        // Any failure while loading is only printed, and the row keeps its
                        // placeholder or previous content.
                        e.printStackTrace();
                    }
                }
                return;

            case ITEM_AD:
                // The ad manager fills the holder's container with a native ad, using the "grid"
                // style argument.
                LInfoGIF_ADModuleManager.NativeAd_Show_Recyclerview(context, ((AdHolder) viewHolder).rlAdvertisement, "grid");
                return;
            default:
                return;
        }
    }

    public int getItemCount()
    {
        // Counts ad slots as well, because they are entries in arrayList.
        return this.arrayList.size();
    }

    public boolean isHeader(int i) {
        return i == this.arrayList.size();
    }

    /**
     * Returns ITEM_AD for an ad slot and ITEM_DATA for a data row, matching the branches in
     * onCreateViewHolder.
     */
    public int getItemViewType(int i) {
        // null entries mark native ad slots
        if (this.arrayList.get(i) == null) {
            return ITEM_AD;
        }
        return ITEM_DATA;
    }

    /**
     * Not every layout has the count TextViews, so findViewById can leave them null. Only
     * "landscape" rows touch them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_views,tv_downloads,tv_likes;
        ImageView imageView;
        ProgressBar progressBar;

        MyViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imageView_cat);
            this.progressBar = view.findViewById(R.id.pb_image_by_cat);
            tv_likes = view.findViewById(R.id.tv_img_likes);
            tv_views = view.findViewById(R.id.tv_img_views);
            tv_downloads = view.findViewById(R.id.tv_img_downloads);
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rlAdvertisement;

        public AdHolder(View view) {
            super(view);
            rlAdvertisement = view.findViewById(R.id.relAd_bignative);
        }
    }

    /**
     * Linear search by id equality. The item at i must be non-null and have a non-null id. Returns
     * 0 when no id matches, so a missing item opens at the first entry.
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
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    public long getItemId(int i) {
        return i;
    }
}
