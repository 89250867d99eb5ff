/*
 * Shows a paged grid of images or quotes for one category, chosen by the "cat", "catid", "cattype"
 * and "catName" extras. initViews maps the category to a request type and calls loadImages. The
 * ImageLoadTask callback in loadImages appends each page to items and allItems, advances
 * pageNumber and calls setupAdapter. The first page installs a WallpaperAdapter or QuoteAdapter
 * inside a ListAdapterBuilder. Later pages come from an EndlessScrollListener after a 500 ms delay
 * with isLoadingMore set, and only notify the existing adapter. An empty page sets noMoreItems,
 * which stops further scroll loads, and showState switches between the grid and the empty layout.
 */
package com.landeza.infosys.gifgoodnight.GIF_GN_All_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdManager;
import com.landeza.infosys.gifgoodnight.R;

import c3.ListAdapterBuilder;
import f3.QuoteAdapter;
import f3.WallpaperAdapter;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import h3.ImageCallback;
import i3.ImageItem;
import j3.ContentLoader;
import j3.EndlessScrollListener;
import j3.ImageLoadTask;
import j3.RequestParams;

import java.util.ArrayList;

import s7.ApiResponse;

public class GIF_GN_Images_Activity extends AppCompatActivity {
    RecyclerView recyclerView;
    ProgressBar loadingBar;
    CircularProgressBar progressBar;
    TextView titleText;
    private String adKey;

    private ContentLoader api;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private AppCompatButton emptyRetryButton;

    /**
     * Static, so every instance of this activity shares them and they hold the category opened
     * most recently. loadImages reads categoryId for each request.
     */
    public static String category, categoryId;
    /**
     * requestType is stored so scroll loads repeat the same request kind as the first load.
     */
    String catType, requestType, categoryName;
    /**
     * Starts at 1 and grows only after a non-empty page. A failed page is therefore requested
     * again on the next scroll.
     */
    int pageNumber = 1,lastLoadedCount;
    /**
     * isLoadingMore becomes true on the first scroll load and is never cleared, so every later
     * page takes the notify path in setupAdapter.
     */
    Boolean isLoadingMore = false, noMoreItems = false;
    QuoteAdapter quoteAdapter;
    WallpaperAdapter wallpaperAdapter;
    /**
     * items backs what the adapters display, and allItems is also handed to them. Both receive
     * every new page.
     */
    ArrayList<ImageItem> items,allItems;


    private void loadImages(final String process) {
        if (api.isNetworkAvailable()) {
            Log.e("#load",process+"-"+categoryId);
            // Sends the current pageNumber, the static categoryId and the device info; all other
            // string fields are empty.
            ApiResponse request = api.buildRequest(process, pageNumber, "", "", "",
                    categoryId, "", "",
                    "", "", "", "", "", "", "",
                    RequestParams.DeviceInfo.getDeviceInfo(), "", null);

            new ImageLoadTask(new ImageCallback() {

                @Override
                public void onStart() {
                    // The full-screen spinner appears only while no items are loaded, which in
                    // practice means the first page. Later pages keep the grid visible and rely on
                    // loadingBar instead.
                    if (items.size() == 0) {
                        items.clear();
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String result, String code, String msg, ArrayList<ImageItem> items, int totalItems) {
                    if (result.equals("1")) { // Successful
                        // "-2" shows msg as a plain message and "-1" shows it as unauthorized
                        // access. Neither changes the lists, pageNumber or the visible views.
                        if (code.equals("-1") || code.equals("-2")) { // Error codes from the server

                            if (code.equals("-2")) {
                                api.showMessage(msg);
                            } else {
                                api.showError(getString(R.string.error_unauth_access), msg);
                            }

                        } else {
                            // After page 1 returns, for example, 20 items, both lists hold 20 and
                            // pageNumber becomes 2 for the next scroll.
                            if (items.size() != 0) { // New items found.
                                allItems.addAll(items);
                                for (int i = 0; i < items.size(); i++) {
                                    GIF_GN_Images_Activity.this.items.add(items.get(i));
                                }
                                Log.e("#walllll",GIF_GN_Images_Activity.this.items.size()+"");
                                    pageNumber++;

                                setupAdapter();

                            } else { // No more items.
                                // Stops further scroll loads. showState keeps the grid if earlier
                                // pages loaded anything, and otherwise shows the no-quotes text.
                                noMoreItems = true;

                                try {
                                    int lastCount = lastLoadedCount;

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                showState(true, getString(R.string.err_no_quotes_found));
                            }

                        }
                    } else { // Server Error
                        // isSuccess is false here, so the grid is hidden behind the server error
                        // even when earlier pages are loaded.
                        showState(false, getString(R.string.err_server));
                    }

                    // Both the first-load spinner and the paging bar are hidden after any result.
                    progressBar.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                }
            }, request).execute();

        } else { // Network unavailable.
            // With no network the request is never built, and the empty layout shows the internet
            // message.
            showState(false, getString(R.string.err_internet_not_conn));
            progressBar.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
        }
    }
    /**
     * Chooses between creating an adapter and refreshing one. The choice depends only on
     * isLoadingMore, not on whether an adapter exists yet.
     */
    private void setupAdapter() {
        if (!isLoadingMore) {
            Log.e("#walllll111212",items.size()+"");
            RecyclerView.Adapter adapter;
            // Only the category "wallpaper" gets WallpaperAdapter. Every other value gets
            // QuoteAdapter, which also receives categoryName.
            if (category.equals("wallpaper")) {
                adapter = wallpaperAdapter = new WallpaperAdapter(GIF_GN_Images_Activity.this, false, items,allItems, category);
                if(AdManager.adKeys[AdManager.adKeyIndex]!=null){
                    adKey= AdManager.adKeys[AdManager.adKeyIndex];
                }
                // Both branches wrap the adapter in a ListAdapterBuilder using adKey, "custom" and
                // span count 9.
                ListAdapterBuilder listAdapterBuilder=ListAdapterBuilder.ListAdapterBuilderFactory.create(adKey,adapter, "custom").setSpanCount(9).build();
                recyclerView.setAdapter(listAdapterBuilder);
            } else {
                adapter = quoteAdapter = new QuoteAdapter(GIF_GN_Images_Activity.this, false, items,allItems, category, categoryName);
                if(AdManager.adKeys[AdManager.adKeyIndex]!=null){
                    adKey= AdManager.adKeys[AdManager.adKeyIndex];
                }
                ListAdapterBuilder listAdapterBuilder=ListAdapterBuilder.ListAdapterBuilderFactory.create(adKey,adapter, "custom").setSpanCount(9).build();
                recyclerView.setAdapter(listAdapterBuilder);
            }
        } else {
            // Later pages notify whichever adapter field is non-null. The wrapping
            // ListAdapterBuilder stays in place.
            if (quoteAdapter != null) {
                quoteAdapter.notifyDataSetChanged();
            }

            if (wallpaperAdapter != null) {
                wallpaperAdapter.notifyDataSetChanged();
            }
        }
        // Runs after every non-empty page; its message matters only if items is still empty.
        showState(true, getString(R.string.err_no_quotes_found));

    }
    private void showState(Boolean isSuccess, String message) {
        // The grid is shown only when the call succeeded and at least one item is loaded.
        if (isSuccess && items.size() > 0) { // Show Recycler View

            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        } else { // Show Error Page

            emptyText.setText(message);

            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        api = new ContentLoader(this);
        items = new ArrayList<>();
        allItems= new ArrayList<>();
        titleText = findViewById(R.id.txt_title);

        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        emptyRetryButton = findViewById(R.id.btn_empty_try);
        progressBar = findViewById(R.id.pb_quote_by_cat);
        loadingBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // The intent must carry extras; "cat" must be non-null because equals is called on it
        // below.
        category = getIntent().getExtras().getString("cat");
        categoryId = getIntent().getExtras().getString("catid");
        catType=getIntent().getExtras().getString("cattype");
        categoryName=getIntent().getExtras().getString("catName");
        Log.e("#cate",category+"="+categoryId);
        // landscape, portrait, square and quotes map to get_image_quotes_cat_id, ..._id2, ..._id3
        // and ..._id4, each titled with categoryName. Any other value uses get_image_quotes_cat_id
        // with the title "Background".
        if(category.equals("landscape")){
            titleText.setText(categoryName);
            requestType="get_image_quotes_cat_id";
            loadImages("get_image_quotes_cat_id");
        }
        else if(category.equals("portrait")){
            titleText.setText(categoryName);
            requestType="get_image_quotes_cat_id2";
            loadImages("get_image_quotes_cat_id2");
        }
        else if(category.equals("square")){
            titleText.setText(categoryName);
            requestType="get_image_quotes_cat_id3";
            loadImages("get_image_quotes_cat_id3");
        }
        else if(category.equals("quotes")){
            titleText.setText(categoryName);
            requestType="get_image_quotes_cat_id4";
            loadImages("get_image_quotes_cat_id4");
        }

        else {
            titleText.setText("Background");
            requestType="get_image_quotes_cat_id";
            loadImages("get_image_quotes_cat_id");
        }



        // Adding Layout Manager

        final GridLayoutManager glm = new GridLayoutManager(this, 3);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Three columns. Every tenth cell spans the full row, for example positions 9 and
                // 19; the rest take one column.
                return ((position + 1) % 10 == 0) ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(glm);
        // page and totalItemsCount are only logged. The page actually requested comes from
        // pageNumber.
        recyclerView.addOnScrollListener(new EndlessScrollListener(glm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                Log.e("#load_scroll",page+"-"+totalItemsCount);
                if (!noMoreItems) {
                    // loadingBar shows at once, while the load starts 500 ms later. isLoadingMore
                    // is set inside the runnable, just before loadImages.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isLoadingMore = true;
                            loadImages(requestType);
                        }
                    }, 500);

                    loadingBar.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, then an ad is requested, and finish is called from its
        // close callback.
        AdManager.showAd(GIF_GN_Images_Activity.this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() { finish(); }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity_images);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        initViews();
        // Replaces the ContentLoader created in initViews. The load callbacks read the api field
        // when they run, so they use this instance.
        api = new ContentLoader(this);
        findViewById(R.id.back_).setOnClickListener(view -> onBackPressed());

    }
}
