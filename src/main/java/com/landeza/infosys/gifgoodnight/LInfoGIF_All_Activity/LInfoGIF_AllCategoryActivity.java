/*
 * Shows one category grid, chosen by the "type" extra from the launching intent. initview maps
 * that extra to a request method name and a heading. loadCategories then runs the request through
 * LInfoGIF_LoadCat, and its listener fills the category lists and calls setEmpty. setEmpty either
 * builds the grid or shows the empty panel with the stored error text; in the grid,
 * addAdvertisement inserts null slots that the span lookup stretches to full width. Back presses
 * go through the interstitial ad manager, and the screen closes only when that manager calls
 * onAdDismissed.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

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

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.LInfoGIF_Adapter.LInfoGIF_CategoryAdapter;
import com.landeza.infosys.gifgoodnight.LInfoGIF_Listner.LInfoGIF_CategoryListener;
import com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem.LInfoGIF_ItemCat;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_LoadCat;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_Methods;
import com.landeza.infosys.gifgoodnight.R;
import com.landeza.infosys.gifgoodnight.Recycle_Constant;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Collections;

public class LInfoGIF_AllCategoryActivity extends AppCompatActivity {

    private int count = 0 ;
    private AppCompatButton button_empty;

    //      recyle data
    private ArrayList<LInfoGIF_ItemCat> Quotes;
    /**
     * Holds the categories from the first list of the response. addAdvertisement later replaces
     * this reference with a new list that also holds null slots.
     */
    private ArrayList<LInfoGIF_ItemCat> arrayList_image_cat;
    /**
     * Filled from the second list of the response and cleared at the start of each request.
     */
    private ArrayList<LInfoGIF_ItemCat> arrayList_text_cat;


    //      declaring
    private String type, bannerid, errr_msg;
    private LInfoGIF_Methods N_GIF_methods;
    private LInfoGIF_CategoryAdapter N_GIF_adapterCat;
    private CircularProgressBar N_GIF_progressBar;
    private RecyclerView N_GIF_recyclerView;
    private LinearLayout N_GIF_ll_empty;
    private TextView N_GIF_tv_empty;

    TextView N_GIF_txt_collection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_gif_activity_all_category);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            initview();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }


         findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 onBackPressed();
             }
         });



    }



    // initialize view
    private void initview() {
        N_GIF_progressBar = findViewById(R.id.pb_cat);
        N_GIF_ll_empty = findViewById(R.id.ll_empty);
        N_GIF_tv_empty = findViewById(R.id.tv_empty);
        button_empty = findViewById(R.id.btn_empty_try);

        N_GIF_recyclerView = findViewById(R.id.rv_category);
        N_GIF_txt_collection = findViewById(R.id.txt_collection);

        N_GIF_methods = new LInfoGIF_Methods(LInfoGIF_AllCategoryActivity.this);

        arrayList_image_cat = new ArrayList<>();
        arrayList_text_cat = new ArrayList<>();
        Quotes = new ArrayList<LInfoGIF_ItemCat>();

        // The extra picks both the request method and the heading. Any other value loads the same
        // method as "landscape" and leaves the heading as laid out.
        type = getIntent().getExtras().getString("type");
        if (type.equals("landscape")) {

            Log.e("#landscap", type);
            loadCategories("get_cat_list__7");
            N_GIF_txt_collection.setText("GIF");

        } else if (type.equals("portrait")) {
            Log.e("#portrait", type);
            loadCategories("get_cat_list__27");
            N_GIF_txt_collection.setText("Wallpaper");

        } else if (type.equals("square")) {
            loadCategories("get_cat_list__37");
            N_GIF_txt_collection.setText("Image");


        } else if (type.equals("quotes")) {
            loadCategories("get_cat_list__47");
            N_GIF_txt_collection.setText("Quotes");

        } else {
            loadCategories("get_cat_list__7");
        }


    }


    // load categories method
    private void loadCategories(String method) {
        // With no connection no request is made, so the progress bar and empty panel keep their
        // layout state.
        if (N_GIF_methods.isConnectingToInternet()) {

            Log.e("#methodCat", method);
            new LInfoGIF_LoadCat(new LInfoGIF_CategoryListener() {
                @Override
                public void onStart() {
                    N_GIF_ll_empty.setVisibility(View.GONE);
                    N_GIF_recyclerView.setVisibility(View.GONE);
                    N_GIF_progressBar.setVisibility(View.VISIBLE);
                    arrayList_image_cat.clear();
                    arrayList_text_cat.clear();
                }

                @Override
                public void onEnd(String success, String verifyStatus, String message, ArrayList<LInfoGIF_ItemCat> arrayListCat, ArrayList<LInfoGIF_ItemCat> arrayListstickers) {
                    // Everything below touches views, so it runs only while the screen is still
                    // open.
                    if (!isFinishing()) {
                        // There are three outcomes. Success "1" with any status other than "-1"
                        // fills the lists and builds the grid. Status "-1" shows the verify dialog
                        // with the server message. Any other success value shows the empty panel
                        // with the server error and a toast.
                        if (success.equals("1")) {
                            if (!verifyStatus.equals("-1")) {
                                errr_msg = getString(R.string.err_no_cat_found);

                                arrayList_image_cat.addAll(arrayListCat);
                                arrayList_text_cat.addAll(arrayListstickers);

                                N_GIF_progressBar.setVisibility(View.INVISIBLE);
                                setEmpty(true);

                            } else {
                                N_GIF_methods.getVerifyDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else {
                            errr_msg = getString(R.string.err_server);
                            setEmpty(false);
                            N_GIF_methods.showToast(getString(R.string.err_server));
                        }

                        // Hides the progress bar on every branch, including the verify-dialog
                        // branch, which does not touch it otherwise.
                        N_GIF_progressBar.setVisibility(View.GONE);
                    }
                }

            }, N_GIF_methods.getAPIRequest(method, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        }


    }


    /**
     * True builds the grid from arrayList_image_cat. False shows the empty panel with errr_msg,
     * which the caller must set before calling.
     */
    private void setEmpty(Boolean isCheck) {
        if (isCheck) {
            N_GIF_ll_empty.setVisibility(View.GONE);
            N_GIF_recyclerView.setVisibility(View.VISIBLE);

            // The list is shuffled before the ad slots are added, so the slots keep fixed
            // positions while the category order changes on each load.
            Collections.shuffle(arrayList_image_cat);

            addAdvertisement();

            // Created after addAdvertisement, so the adapter receives the list that already holds
            // the null ad slots.
            N_GIF_adapterCat = new LInfoGIF_CategoryAdapter(LInfoGIF_AllCategoryActivity.this, arrayList_image_cat, type);

            GridLayoutManager lLayout = new GridLayoutManager(LInfoGIF_AllCategoryActivity.this, 2);
            lLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Makes each null slot from addAdvertisement span both columns. With
                    // all_category_recycle at 4, the slots land at positions 0, 5 and 10; 0 % 5, 5
                    // % 5 and 10 % 5 are all 0, so those rows are full width.
                    if (position % (Recycle_Constant.all_category_recycle + 1) == 0) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            N_GIF_recyclerView.setLayoutManager(lLayout);
            N_GIF_recyclerView.setItemAnimator(new DefaultItemAnimator());
            N_GIF_recyclerView.setHasFixedSize(true);
            N_GIF_adapterCat.setHasStableIds(true);
            N_GIF_recyclerView.setAdapter(N_GIF_adapterCat);

        } else {
            N_GIF_tv_empty.setText(errr_msg);
            N_GIF_ll_empty.setVisibility(View.VISIBLE);
            N_GIF_recyclerView.setVisibility(View.GONE);
        }

    }



    /**
     * Builds a new list with a null entry before every group of all_category_recycle categories.
     * With a value of 4 and six categories it yields null, c0, c1, c2, c3, null, c4, c5, which is
     * eight entries. An empty list becomes a single null, so the grid still shows one slot.
     */
    private void addAdvertisement() {
        ArrayList<LInfoGIF_ItemCat> data = new ArrayList<>();
        data.clear();
        if (arrayList_image_cat.size() == 0) {
            data.add(null);
        } else {
            int count = 0;
            for (int i = 0; i < arrayList_image_cat.size(); i++) {
                if (count % Recycle_Constant.all_category_recycle == 0) {
                    data.add(null);
                }
                count++;
                data.add(arrayList_image_cat.get(i));
            }
        }
        Log.e("#addd", data.size() + "");
        arrayList_image_cat = data;
    }








    @Override
    public void onBackPressed() {

        // finish runs only inside onAdDismissed, so the screen stays open until the ad manager
        // calls back.
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Back_Clicks(LInfoGIF_AllCategoryActivity.this, new LInfoGIF_ADModuleManager.AdListener()
        {
            @Override
            public void onAdDismissed() {
                LInfoGIF_AllCategoryActivity.this.finish();
            }
        });

    }




}
