/*
 * An AsyncTask for the category list with three steps. onPreExecute tells the listener to start.
 * doInBackground fetches and sorts on a worker thread into this task's own fields. onPostExecute
 * then hands the result, status, message and both lists back on the main thread.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import android.os.AsyncTask;

import com.landeza.infosys.gifgoodnight.LInfoGIF_Listner.LInfoGIF_CategoryListener;
import com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem.LInfoGIF_ItemCat;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts requestBody and parses the "QUOTES_DIARY" array of categories: those with an image go to
 * the first list, the others to the second. onEnd gets "1" if every entry parsed, "0" otherwise.
 */
public class LInfoGIF_LoadCat extends AsyncTask<String, String, String> {
    private LInfoGIF_CategoryListener categoryListener;
    private RequestBody requestBody;
    private ArrayList<LInfoGIF_ItemCat> arrayListCat = new ArrayList<>();
    private ArrayList<LInfoGIF_ItemCat> arrayListText = new ArrayList<>();
    /**
     * verifyStatus and message keep "0" unless an entry carrying "success" arrives; a later such
     * entry overwrites an earlier one.
     */
    private String verifyStatus = "0";
    private String message = "0";

    public LInfoGIF_LoadCat(LInfoGIF_CategoryListener categoryListener, RequestBody requestBody) {
        this.categoryListener = categoryListener;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        categoryListener.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... args) {
        String json = LInfoGIF_JSONParser.okhttpPost(LInfoGIF_AppConstants.SERVER_URL, requestBody);
        try {
            // An empty answer or one without the array throws here; a failure further on leaves
            // the entries parsed so far in the lists, and onEnd still gets them along with "0".
            JSONArray jsonArray = new JSONObject(json).getJSONArray("QUOTES_DIARY");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object.has("success")) {
                    verifyStatus = object.getString("success");
                    message = object.getString("msg");
                } else {
                    // optString gives "" when category_image is absent rather than throwing,
                    // whereas a missing cid or category_name fails the whole parse.
                    LInfoGIF_ItemCat itemCat = new LInfoGIF_ItemCat(object.getString("cid"), object.getString("category_name"), object.optString("category_image"));
                    (itemCat.getImageBig().isEmpty() ? arrayListText : arrayListCat).add(itemCat);
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        categoryListener.onEnd(result, verifyStatus, message, arrayListCat, arrayListText);
        super.onPostExecute(result);
    }
}
