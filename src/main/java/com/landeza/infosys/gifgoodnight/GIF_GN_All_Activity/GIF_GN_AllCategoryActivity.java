/*
 * Shows a two-column grid of categories for one content kind, picked by the "type" intent extra.
 * initViews binds the views, maps that extra to a server mode and a title, and calls
 * loadCategories. loadCategories runs a CategoryLoadTask only when the network is available, and
 * its callback refills the shared categories and subCategories lists. On a good result
 * showCategories builds the grid, wrapping CategoryAdapter in a ListAdapterBuilder with the
 * current ad key. Otherwise it shows the empty layout with errorMessage. Going back shows an ad
 * through AdManager and finishes once it closes.
 */
package com.landeza.infosys.gifgoodnight.GIF_GN_All_Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landeza.infosys.gifgoodnight.GIF_GN_ADMODULE.AdManager;
import com.landeza.infosys.gifgoodnight.R;

import c3.ListAdapterBuilder;
import f3.CategoryAdapter;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import h3.CategoryCallback;
import i3.CategoryItem;
import j3.CategoryLoadTask;
import j3.ContentLoader;

import java.util.ArrayList;

import s7.ApiResponse;

public class GIF_GN_AllCategoryActivity extends AppCompatActivity  {
    private CircularProgressBar progressBar;

    TextView collectionTitle;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private AppCompatButton emptyRetryButton;
    /**
     * Text for the empty layout. It must be assigned before showCategories(false) runs, because
     * that branch reads it.
     */
    private String errorMessage;

    private ContentLoader api;
    private RecyclerView categoryRecycler;
    private CategoryAdapter adapter;
    /**
     * categories and subCategories are cleared in onStart and refilled from each result, so a
     * reload replaces their contents instead of appending to them.
     */
    private ArrayList<CategoryItem> categories, subCategories,extraCategories;
    /**
     * The raw "type" extra. Besides choosing the mode, it is handed to CategoryAdapter.
     */
    private String categoryType;
    /**
     * Stays null unless the current AdManager.adKeys slot holds a key. It is passed to
     * ListAdapterBuilder as it stands.
     */
    private String adKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity_all_category);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Only an ArrayIndexOutOfBoundsException from initViews is caught and logged, so the back
        // button below is still wired. Any other exception propagates out of onCreate.
        try {
            initViews();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        findViewById(R.id.back_).setOnClickListener(view -> onBackPressed());

    }
    private void initViews(){
        progressBar = findViewById(R.id.pb_cat);

        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        emptyRetryButton = findViewById(R.id.btn_empty_try);
        categoryRecycler = findViewById(R.id.rv_category);
        collectionTitle = findViewById(R.id.txt_collection);
        api = new ContentLoader(this);
        categories = new ArrayList<>();
        subCategories = new ArrayList<>();
        extraCategories = new ArrayList<>();
        // Reads getExtras() directly, so the starting intent has to carry extras that include
        // "type".
        categoryType = getIntent().getExtras().getString("type");
        // Each known type has its own mode and title; for example "portrait" requests
        // get_cat_list2 and titles the screen Wallpaper. Any other value falls back to
        // get_cat_list and leaves the layout's title text untouched.
        if(categoryType.equals("landscape")){
            Log.e("#landscap", categoryType);
            loadCategories("get_cat_list");
            collectionTitle.setText("GIF");

        }else if(categoryType.equals("portrait")){
            Log.e("#portrait", categoryType);
            loadCategories("get_cat_list2");
            collectionTitle.setText("Wallpaper");
        }
        else if(categoryType.equals("square")){
            loadCategories("get_cat_list3");
            collectionTitle.setText("Image");
        }
        else if(categoryType.equals("quotes")){
            loadCategories("get_cat_list4");
            collectionTitle.setText("Quotes");
        }
        else{
            loadCategories("get_cat_list");
        }

    }

    /**
     * Does nothing at all when isNetworkAvailable is false: no spinner, no error view and no
     * callback.
     */
    private void loadCategories(final String mode) {
        if (api.isNetworkAvailable()) {
            Log.e("#methodCat",mode);
            // Only the mode varies. The page is 0, every string parameter is empty and the last
            // one is null.
            ApiResponse request = api.buildRequest(mode, 0, "", "", "", "",
                    "", "","", "", "", "",
                    "", "", "", "", "", null);
            new CategoryLoadTask(new CategoryCallback() {

                @Override
                public void onStart() {
                    // Hides both the grid and the empty layout and shows the spinner. The lists
                    // are cleared so a repeated load starts from nothing.
                    emptyLayout.setVisibility(View.GONE);
                    categoryRecycler.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    categories.clear();
                    subCategories.clear();
                }

                @Override
                public void onResult(String result, String code, String msg, ArrayList<CategoryItem> items, ArrayList<CategoryItem> subItems) {
                    if (getApplicationContext() != null) {

                        // Result "1" means the server answered. Code "-1" then reports
                        // unauthorized access through showError and leaves the lists and views as
                        // they are. Any other result shows the server error twice, in the empty
                        // layout and through showServerError.
                        if (result.equals("1")) {
                            if (!code.equals("-1")) {
                                // Set even on success, although showCategories(true) does not read
                                // it.
                                errorMessage = getString(R.string.err_no_cat_found);
                                categories.addAll(items);
                                subCategories.addAll(subItems);
                                progressBar.setVisibility(View.INVISIBLE);
                                showCategories(true);

                            } else {
                                api.showError(getString(R.string.error_unauth_access), msg);
                            }
                        } else {
                            errorMessage = getString(R.string.err_server);
                            showCategories(false);
                            api.showServerError(getString(R.string.err_server));
                        }
                        // Reached on every path inside the context check, including the "-1"
                        // branch, so the spinner is always gone after a result.
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, request).execute();
        }
    }
    /**
     * Rebuilds the adapter and layout manager on every successful call instead of notifying an
     * existing adapter.
     */
    private void showCategories(Boolean isSuccess) {
        if (isSuccess) {
            emptyLayout.setVisibility(View.GONE);
            categoryRecycler.setVisibility(View.VISIBLE);
            adapter = new CategoryAdapter(this, categories,categoryType);
            final GridLayoutManager glm = new GridLayoutManager(this, 2);
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every seventh cell spans both columns. Positions 6, 13 and 20 give (p+1)%7
                    // == 0 and take 2 spans; all others take 1.
                    return ((position + 1) % 7 == 0) ?  2:1;
                }
            });
            categoryRecycler.setLayoutManager(glm);
            categoryRecycler.setItemAnimator(new DefaultItemAnimator());
            categoryRecycler.setHasFixedSize(true);
            adapter.setAdsEnabled(true);
            if(AdManager.adKeys[AdManager.adKeyIndex]!=null){
                adKey= AdManager.adKeys[AdManager.adKeyIndex];
            }
            // The recycler receives the ListAdapterBuilder built from adKey, CategoryAdapter,
            // "custom" and span count 6, never CategoryAdapter itself.
            ListAdapterBuilder listAdapterBuilder=ListAdapterBuilder.ListAdapterBuilderFactory.create(adKey,adapter, "custom").setSpanCount(6).build();
            categoryRecycler.setAdapter(listAdapterBuilder);


        } else {
            emptyText.setText(errorMessage);
            emptyLayout.setVisibility(View.VISIBLE);
            categoryRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, then an ad is requested, and finish is called from its
        // close callback.
        AdManager.showAd(GIF_GN_AllCategoryActivity.this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() { finish(); }
        });
    }

}
