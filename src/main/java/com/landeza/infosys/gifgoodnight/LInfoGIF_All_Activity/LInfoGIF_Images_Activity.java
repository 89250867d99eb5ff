/*
 * Shows one category's images in a two-column grid that loads from the server one page at a time.
 * initview reads the category extras, picks the API method name from the category and starts the
 * first load. It then sets up a grid whose span rule, together with an endless-scroll listener,
 * drives the later loads. loadQuotesByCat sends a request through LInfoGIF_LoadQuotes, and its
 * listener appends the results to arrayList with null entries as full-width slots, then advances
 * page and calls setAdapter. setAdapter builds the adapter on the first load and only refreshes it
 * after scrolling, while setEmpty switches between the grid and the empty panel.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.LInfoGIF_Adapter.LInfoGIF_ImageAdapter;
import com.landeza.infosys.gifgoodnight.LInfoGIF_Adapter.LInfoGIF_Wallpaper_AdapterImageQuotes;
import com.landeza.infosys.gifgoodnight.LInfoGIF_Listner.LInfoGIF_QuotesListener;
import com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem.LInfoGIF_ItemGIF;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_AppConstants;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_EndlessRecyclerViewScrollListener1;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_LoadQuotes;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_Methods;
import com.landeza.infosys.gifgoodnight.R;
import com.landeza.infosys.gifgoodnight.Recycle_Constant;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class LInfoGIF_Images_Activity extends AppCompatActivity {
    /**
     * Static, so these hold the values set by whichever instance last ran initview; catid goes
     * into every request.
     */
    public static String category, catid, selectbg;
    RecyclerView N_GIF_recyclerView;
    LInfoGIF_ImageAdapter N_GIF_adapterImageQuotes;
    LInfoGIF_Wallpaper_AdapterImageQuotes N_GIF_adapterImageQuotes1;
    /**
     * arrayList is what the grid shows, with null entries inserted for full-width rows;
     * arrayListTemp collects only the items the server returned, and both are handed to the
     * adapter.
     */
    ArrayList<LInfoGIF_ItemGIF> arrayList, arrayListTemp;
    LinearLayout N_GIF_ll_empty;
    TextView N_GIF_title;
    String cateName;
    TextView N_GIF_tv_empty;
    LInfoGIF_Methods N_GIF_methods;
    /**
     * isScroll turns true on the first scroll-triggered load and is never reset, after which
     * setAdapter only refreshes the existing adapter; isOver turns true once a page comes back
     * empty and stops further scroll loads.
     */
    Boolean isScroll = false, isOver = false;
    /**
     * Server page number; it only advances after a page that had items, so a failed request asks
     * for the same page again.
     */
    int page = 1;
    AppCompatButton N_GIF_button_empty;
    LinearLayoutManager linearLayout;
    int position;
    CircularProgressBar N_GIF_progressBar;
    ProgressBar N_GIF_progressbar;
    String cattype;
    private String bannerid;
    String selectmethod;

    /**
     * Counts non-null items across all pages so the full-width slots keep their spacing from one
     * page to the next.
     */
    private int imageCount = 0;

    public void initview() {
        N_GIF_methods = new LInfoGIF_Methods(this);
        arrayList = new ArrayList<>();
        arrayListTemp = new ArrayList<>();
        N_GIF_title=findViewById(R.id.txt_title);
        N_GIF_ll_empty = findViewById(R.id.ll_empty);
        N_GIF_tv_empty = findViewById(R.id.tv_empty);
        N_GIF_button_empty = findViewById(R.id.btn_empty_try);
        N_GIF_progressBar = findViewById(R.id.pb_quote_by_cat);
        N_GIF_progressbar = findViewById(R.id.progressBar);
        N_GIF_recyclerView = findViewById(R.id.recyclerview);

        N_GIF_recyclerView.setHasFixedSize(true);
        // The launching Intent must carry these extras, and cat must be non-null because it is
        // compared with equals below.
        category = getIntent().getExtras().getString("cat");
        catid = getIntent().getExtras().getString("catid");
        cattype = getIntent().getExtras().getString("cattype");
        cateName = getIntent().getExtras().getString("catName");

        Log.e("#cate", category + "=" + catid);
        // The category picks the server method name; any other value, such as wallpaper, uses the
        // landscape method with a fixed Background title.
        if (category.equals("landscape")) {
            N_GIF_title.setText(cateName);
            selectmethod = "get_image_quotes_cat_id";
            loadQuotesByCat(selectmethod);
        } else if (category.equals("portrait")) {
            N_GIF_title.setText(cateName);
            selectmethod = "get_image_quotes_cat_id2";
            loadQuotesByCat(selectmethod);
        } else if (category.equals("square")) {
            N_GIF_title.setText(cateName);
            selectmethod = "get_image_quotes_cat_id3";
            loadQuotesByCat(selectmethod);
        } else if (category.equals("quotes")) {
            N_GIF_title.setText(cateName);
            selectmethod = "get_image_quotes_cat_id4";
            loadQuotesByCat(selectmethod);
        } else {
            N_GIF_title.setText("Background");
            selectmethod = "get_image_quotes_cat_id";
            loadQuotesByCat(selectmethod);
        }

        // The first load is already requested above; its results arrive later through the
        // listener, by which time this manager is attached.
        final GridLayoutManager manager = new GridLayoutManager(this, 2);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 and every (image_activity_recycle + 1)th position after it span both
                // columns, matching where onEnd inserts nulls; if the constant were 4, positions
                // 0, 5 and 10 are full width and the four positions between them fill two rows of
                // two.
                if (position % (Recycle_Constant.image_activity_recycle + 1) == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        N_GIF_recyclerView.setLayoutManager(manager);
        // Runs when the grid nears its end; the small spinner shows at once while the request
        // waits 500 ms on a Handler bound to the current thread's looper.
        N_GIF_recyclerView.addOnScrollListener(new LInfoGIF_EndlessRecyclerViewScrollListener1(manager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, final RecyclerView view) {
                Log.e("#load_scroll", current_page + "-" + totalItemsCount);
                if (!isOver) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Set before loading so setAdapter refreshes the existing adapter
                            // instead of replacing it.
                            isScroll = true;
                            loadQuotesByCat(selectmethod);
                        }
                    }, 500);
                    N_GIF_progressbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_gif_activity_images);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initview();
        N_GIF_methods = new LInfoGIF_Methods(this);

        findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadQuotesByCat(String select_method) {
        // Without a connection nothing is requested, and the empty panel shows the offline message
        // even if pages are already loaded, because setEmpty gets false.
        if (N_GIF_methods.isConnectingToInternet()) {
            Log.e("#load", select_method + "-" + catid);
            // Sends the method name, current page, catid and the signed-in user's id;
            // LInfoGIF_AppConstants.itemUser must be set before this runs.
            RequestBody requestBody = N_GIF_methods.getAPIRequest(select_method, page, "", "", "", catid, "", "", "", "", "", "", "", "", "", LInfoGIF_AppConstants.itemUser.getId(), "", null);
            LInfoGIF_LoadQuotes loadQuotes = new LInfoGIF_LoadQuotes(new LInfoGIF_QuotesListener() {
                @Override
                public void onStart() {
                    // The large spinner replaces the grid only for the first page; later pages
                    // rely on the small spinner shown by the scroll listener.
                    if (arrayList.size() == 0) {
                        arrayList.clear();
                        N_GIF_recyclerView.setVisibility(View.GONE);
                        N_GIF_ll_empty.setVisibility(View.GONE);
                        N_GIF_progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEnd(String success, String verifyStatus, String message, final ArrayList<LInfoGIF_ItemGIF> arrayListTemp1, int totalCount) {
                    // success "1" with verifyStatus other than -1 or -2 is a normal result; -2
                    // opens the invalid-user dialog and -1 the verification dialog, leaving the
                    // list unchanged.
                    if (success.equals("1")) {
                        if (!verifyStatus.equals("-1") && !verifyStatus.equals("-2")) {
                            // An empty page marks the end; setEmpty(true, ...) keeps the grid if
                            // earlier pages exist and shows the no-quotes message otherwise.
                            if (arrayListTemp1.size() == 0) {
                                isOver = true;
                                setEmpty(true, getString(R.string.err_no_quotes_found));
                            } else {

                                arrayListTemp.addAll(arrayListTemp1);
                                for (int i = 0; i < arrayListTemp1.size(); i++) {

                                    // a null entry before every image_activity_recycle items becomes a full-width row
                                    if (arrayListTemp1.get(i) != null) {
                                        // With a constant of 4, items a to e become null, a, b, c,
                                        // d, null, e, putting nulls at positions 0 and 5 as
                                        // getSpanSize expects; a null already in the server list
                                        // is kept but not counted.
                                        if (imageCount % Recycle_Constant.image_activity_recycle == 0) {
                                            arrayList.add(null);

                                        }
                                        imageCount++;
                                    }
                                    arrayList.add(arrayListTemp1.get(i));

                                }

                                Log.e("#walllll", arrayList.size() + "");
                                // Advanced only after a page with items, so the next scroll asks
                                // for the following page.
                                page++;
                                setAdapter();
                            }
                        } else {
                            if (verifyStatus.equals("-2")) {
                                N_GIF_methods.getInvalidUserDialog(message);
                            } else {
                                N_GIF_methods.getVerifyDialog(getString(R.string.error_unauth_access), message);
                            }
                        }
                    } else {
                        // Pages already loaded stay; with none, the error replaces the list.
                        setEmpty(true, getString(R.string.err_server));
                    }
                    // Both spinners are hidden on every outcome of the request.
                    N_GIF_progressBar.setVisibility(View.GONE);
                    N_GIF_progressbar.setVisibility(View.GONE);
                }
            }, requestBody);
            loadQuotes.execute();
        } else {
            setEmpty(false, getString(R.string.err_internet_not_conn));
            N_GIF_progressBar.setVisibility(View.GONE);
            N_GIF_progressbar.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        // First load: a new adapter is set, the wallpaper adapter for the wallpaper category and
        // the image adapter for all others. Later loads notify whichever adapter exists, since
        // both lists were appended in place.
        if (!isScroll) {
            Log.e("#walllll111212", arrayList.size() + "");

            if (category.equals("wallpaper")) {
                N_GIF_adapterImageQuotes1 = new LInfoGIF_Wallpaper_AdapterImageQuotes(this, false, arrayList, arrayListTemp, category);
                N_GIF_recyclerView.setAdapter(N_GIF_adapterImageQuotes1);
            } else {
                N_GIF_adapterImageQuotes = new LInfoGIF_ImageAdapter(this, false, arrayList, arrayListTemp, category,cateName);
                N_GIF_recyclerView.setAdapter(N_GIF_adapterImageQuotes);
            }
        } else {
            if (N_GIF_adapterImageQuotes != null) {
                N_GIF_adapterImageQuotes.notifyDataSetChanged();
            }
            if (N_GIF_adapterImageQuotes1 != null) {
                N_GIF_adapterImageQuotes1.notifyDataSetChanged();
            }
        }
        // Reached only after items were added, so with flag true this shows the grid and hides the
        // empty panel.
        setEmpty(true, getString(R.string.err_no_quotes_found));
    }

    private void setEmpty(Boolean flag, String msg) {
        // The grid shows only when flag is true and arrayList has entries; otherwise msg fills the
        // empty panel and the grid is hidden.
        if (flag && arrayList.size() > 0) {
            N_GIF_ll_empty.setVisibility(View.GONE);
            N_GIF_recyclerView.setVisibility(View.VISIBLE);
        } else {
            N_GIF_tv_empty.setText(msg);
            N_GIF_ll_empty.setVisibility(View.VISIBLE);
            N_GIF_recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the ad manager's dismissal callback, so leaving this screen
        // depends on onAdDismissed being called.
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Back_Clicks(this, new LInfoGIF_ADModuleManager.AdListener() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });

    }
}
