/*
 * Binds a list of category items to a RecyclerView, where null entries are native ad slots and
 * other entries become image tiles whose layout depends on the type string given at construction.
 * Tapping a tile runs the ad manager's interstitial click counter, and only when that flow reports
 * dismissal does it open the images screen with the category type, name and id. getFilter supplies
 * a lazily created name filter that always searches the list given at construction and then
 * replaces the displayed list. getItemViewType, getItemCount, getID and binding all read whichever
 * list the last filter run published.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_Adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity.LInfoGIF_Images_Activity;
import com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem.LInfoGIF_ItemCat;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_Methods;
import com.landeza.infosys.gifgoodnight.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LInfoGIF_CategoryAdapter extends RecyclerView.Adapter {

    public Activity context;
    private ArrayList<LInfoGIF_ItemCat> arrayList;
    /**
     * Holds the list exactly as passed to the constructor; the filter always searches this one, so
     * each new query starts from the full list instead of narrowing the previous result.
     */
    private ArrayList<LInfoGIF_ItemCat> filteredArrayList;
    private ArrayList<LInfoGIF_ItemCat> arrayList_image_cat;
    private RecyclerView love_recyclerview;
    private NameFilter filter;
    View itemView;

    private int row_index = -1;
    private LInfoGIF_Methods methods;

    String type;
    //------------------------------Ad-section-------------------------------------//
    private final int ITEM_DATA = 0;

    /**
     * ITEM_DATA (0) and ITEM_AD (2) are the only view types getItemViewType returns;
     * onCreateViewHolder returns null for any other value.
     */
    private final int ITEM_AD = 2;

    public LInfoGIF_CategoryAdapter(Activity context, ArrayList<LInfoGIF_ItemCat> arrayList, String type) {
        this.arrayList = arrayList;
        this.context = context;
        this.type = type;

        // The same list instance as arrayList, not a copy, so both fields refer to one list until
        // a filter run publishes a different one.
        this.filteredArrayList = arrayList;
        methods = new LInfoGIF_Methods(context);

        this.love_recyclerview = love_recyclerview;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Picks the tile layout from type: "landscape", "square" and "quotes" all use the
        // landscape layout, "portrait" uses its own, and any other string, for example "gif", uses
        // the square layout; type must not be null or equals throws.
        if (viewType == ITEM_DATA) {
            if (type.equals("landscape")) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.night_gif_layout_landscapefull, parent, false);
            } else if (type.equals("portrait")) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.night_gif_layout_portraitfull, parent, false);
            } else if (type.equals("square")) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.night_gif_layout_landscapefull, parent, false);
            } else if (type.equals("quotes")) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.night_gif_layout_landscapefull, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.night_gif_layout_squarefull, parent, false);
            }

            // itemView is a field overwritten by every inflation, but each holder keeps the view
            // it was built with.
            return new MyViewHolder(itemView);
        } else if (viewType == ITEM_AD) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.night_gif_item_ad, parent, false);
            return new AdHolder(itemView);
        } else
            return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == ITEM_DATA) {

            ((MyViewHolder) holder).linebg_changer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured here is read against arrayList only when the ad flow
                    // calls onAdDismissed, so it indexes whichever list is current at that moment.
                    LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(context, new LInfoGIF_ADModuleManager.AdListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(context, LInfoGIF_Images_Activity.class);
                            intent.putExtra("cat", type);
                            intent.putExtra("catName", arrayList.get(position).getName());
                            intent.putExtra("catid", arrayList.get(position).getId());

                            // The "cattype" extra is always "start" from this screen.
                            intent.putExtra("cattype", "start");
                            context.startActivity(intent);
                        }
                    });
                }
            });

            // Any exception while loading the image or setting the name is logged and the tile is
            // left as it was, rather than failing the bind.
            try {

                // fit() makes Picasso wait until the ImageView has been measured and then resize
                // the image to it; the grey placeholder color shows until the image arrives.
                Picasso.get()
                        .load(arrayList.get(position).getImageBig())
                        .fit()
                        .centerCrop()
                        .placeholder(R.color.greyplcae)
                        .into(((MyViewHolder) holder).imageView);

                ((MyViewHolder) holder).textView_name.setText(arrayList.get(position).getName());


            } catch (Exception e) {
                Log.e("#exxx", e.getMessage());
                e.printStackTrace();
            }


        } else if (viewType == ITEM_AD) {
            // Each bind of an ad slot asks the ad manager for a native ad in "grid" style, placed
            // into this holder's container.
            LInfoGIF_ADModuleManager.NativeAd_Show_Recyclerview(context, ((AdHolder) holder).rlAdvertisement, "grid");

        }
    }

    // A null entry in the list marks an ad slot
    @Override
    public int getItemViewType(int position) {
        if (arrayList.get(position) == null) {
            return ITEM_AD;
        } else {
            return ITEM_DATA;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the null ad slots, so adapter positions match list indexes one to
        // one.
        return arrayList.size();
    }

    /**
     * Throws a NullPointerException for an ad slot position, since that entry is null.
     */
    public String getID(int index) {
        return arrayList.get(index).getId();
    }

    public Filter getFilter() {

        // Created on the first call and reused, so repeated calls return the same filter instance.
        if (filter == null) {
            filter = new NameFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, not tied to items, so after filtering the same id can belong to
        // a different category.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView_name;
        ImageView imageView;

        View view_cat;
        RelativeLayout linebg_changer;


        MyViewHolder(View itemView) {
            super(itemView);

            textView_name = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView_cat);

            view_cat = itemView.findViewById(R.id.view_cat);

            linebg_changer = itemView.findViewById(R.id.linebg_changer);


        }
    }


    private class NameFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lower-cases the query so matching ignores case; for example "Night" becomes "night"
            // and matches a category named "Good NIGHT".
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();

            // A non-empty query returns only named items whose lower-cased name contains it, with
            // ad slots left out; an empty query returns the original full list, ad slots included.
            if (constraint.toString().length() > 0) {
                ArrayList<LInfoGIF_ItemCat> filteredItems = new ArrayList<>();
                for (int i = 0, l = filteredArrayList.size(); i < l; i++) {
                    // ad slots (null entries) have no name and are left out of the results
                    if (filteredArrayList.get(i) == null)
                        continue;
                    String nameList = filteredArrayList.get(i).getName();
                    if (nameList.toLowerCase().contains(constraint))
                        filteredItems.add(filteredArrayList.get(i));
                }
                result.count = filteredItems.size();
                result.values = filteredItems;
            } else {
                synchronized (this) {
                    result.values = filteredArrayList;
                    result.count = filteredArrayList.size();
                }
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Filter delivers results on the main thread, where the displayed list is swapped and
            // the whole grid redrawn; the original stays in filteredArrayList for later queries.
            arrayList = (ArrayList<LInfoGIF_ItemCat>) results.values;
            notifyDataSetChanged();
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
