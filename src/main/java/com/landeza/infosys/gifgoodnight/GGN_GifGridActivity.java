/*
 * Shows the sixteen bundled GIF drawables in a two-column scrolling grid and sends the tapped one
 * to the share screen. onCreate sets the layout, then initViews sets up the grid. populateGifs
 * then fills the shared items list, builds the adapter and wires the back button, so the views
 * must be found before that call. A tap in the inner adapter stores the drawable id in the
 * activity's selectedDrawable and asks the activity's interstitial ad object to show an ad before
 * GGN_ShareActivity starts. The bottom banner container is shown or hidden once, based on
 * connectivity when the activity is created.
 */
package com.landeza.infosys.gifgoodnight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import unnamed.GridItem;

public class GGN_GifGridActivity extends Activity implements View.OnClickListener {
    /**
     * Drawable resource id of the last tapped cell. The view holder writes it and the share intent
     * reads it back, so it only has a value after a tap.
     */
    public int selectedDrawable;
    public GifAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView backButton;
    /**
     * Created during construction with this activity as its context; the lifecycle overrides below
     * pass pause, resume and back events to it.
     */
    public StartAppAd startAppAd = new StartAppAd(this);
    public long delayMillis = 3000;
    public Runnable pendingRunnable;
    /**
     * Handed to GifAdapter by reference, so the adapter and the activity see the same list.
     */
    public ArrayList<GridItem> items = new ArrayList<>();
    public LinearLayout bannerLayout;


    @SuppressLint("WrongConstant")
    public final void initViews() {
        recyclerView = findViewById(R.id.mRecycleview);
        backButton = findViewById(R.id.ivBack);
        // Two columns, vertical scroll, not reversed; each adapter item fills one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false));
        // Must run after recyclerView and backButton are found, because populateGifs sets the
        // adapter on one and the click listener on the other.
        populateGifs();
        handler.postDelayed(pendingRunnable, delayMillis);
    }

    public final void populateGifs(){
        // List order is grid order, filled left to right and then down, so gif1 sits top-left,
        // gif2 top-right and gif16 bottom-right.
        items.add(new GridItem(R.drawable.ggn_gif1,"1"));
        items.add(new GridItem(R.drawable.ggn_gif2,"2"));
        items.add(new GridItem(R.drawable.ggn_gif3,"3"));
        items.add(new GridItem(R.drawable.ggn_gif4,"4"));
        items.add(new GridItem(R.drawable.ggn_gif5,"5"));
        items.add(new GridItem(R.drawable.ggn_gif6,"6"));
        items.add(new GridItem(R.drawable.ggn_gif7,"7"));
        items.add(new GridItem(R.drawable.ggn_gif8,"8"));
        items.add(new GridItem(R.drawable.ggn_gif9,"9"));
        items.add(new GridItem(R.drawable.ggn_gif10,"10"));
        items.add(new GridItem(R.drawable.ggn_gif11,"11"));
        items.add(new GridItem(R.drawable.ggn_gif12,"12"));
        items.add(new GridItem(R.drawable.ggn_gif13,"13"));
        items.add(new GridItem(R.drawable.ggn_gif14,"14"));
        items.add(new GridItem(R.drawable.ggn_gif15,"15"));
        items.add(new GridItem(R.drawable.ggn_gif16,"16"));
        adapter = new GifAdapter(items);
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(this);
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network; a network that is still
     * connecting also counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // Passes the back press to the ad object before the activity finishes.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so the single case covers every click it
        // gets.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ggn_activity_select_gif);
        initViews();
        // Banner visibility is decided once here and not checked again on resume, so a network
        // change while the screen is open leaves it unchanged.
        bannerLayout = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        startAppAd.onPause();
        // Removes any callback still queued on handler so it cannot run while the activity is
        // paused.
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

    /**
     * Built on the thread that constructs the activity, the main thread, so posted runnables run
     * there.
     */
    public Handler handler = new Handler();


    /**
     * Puts GridItem drawables into GifImageView cells. It keeps the list it is given, not a copy,
     * so later changes to the activity's items reach the grid only after a notify call.
     */
    public class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public class GifViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public GifImageView imageView;

            public GifViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.ivImage);
                this.imageView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ivImage) {
                    // getAdapterPosition equals the index in items because the list does not
                    // change after it is filled.
                    GifAdapter.this.getOuterActivity().selectedDrawable = GifAdapter.this.items.get(getAdapterPosition()).drawableId;
                    // The share screen opens once the interstitial is closed or could not be shown
                    GGN_GifGridActivity.getStartAppAd(GGN_GifGridActivity.this).showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            Intent intent = new Intent(getApplicationContext(), GGN_ShareActivity.class);
                            intent.putExtra("Drawable", selectedDrawable);
                            intent.putExtra("iden", "1");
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
                            Intent intent = new Intent(getApplicationContext(), GGN_ShareActivity.class);
                            intent.putExtra("Drawable", selectedDrawable);
                            intent.putExtra("iden", "1");
                            startActivity(intent);
                        }
                    });
                }
            }
        }


        public ArrayList<GridItem> items;

        public GifAdapter(ArrayList<GridItem> arrayList) {
            this.items = arrayList;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * The cast holds because onCreateViewHolder only builds GifViewHolder; setImageResource on
         * a GifImageView loads the drawable so an animated GIF plays.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((GifViewHolder) holder).imageView.setImageResource(this.items.get(position).drawableId);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return new GifViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ggn_adapetr_gif_item, viewGroup, false));
        }

        final GGN_GifGridActivity getOuterActivity() {
            return GGN_GifGridActivity.this;
        }
    }

    /**
     * Static accessor that lets the inner view holder reach the ad object.
     */
    public static StartAppAd getStartAppAd(GGN_GifGridActivity activity) {
        return activity.startAppAd;
    }
}
