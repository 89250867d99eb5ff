/*
 * Runs a background request that posts the given body to the server and turns the returned JSON
 * into a list of GIF items. The listener's start callback fires before the request. Its end
 * callback fires afterwards with a result flag, the status and message taken from any status
 * entry, the item list and a record count. These are fields, so the background step fills them and
 * the end callback reads them.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import android.os.AsyncTask;
import android.util.Log;

import com.landeza.infosys.gifgoodnight.LInfoGIF_Listner.LInfoGIF_QuotesListener;
import com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem.LInfoGIF_ItemGIF;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class LInfoGIF_LoadQuotes extends AsyncTask<String, String, String> {
    private LInfoGIF_QuotesListener quotesListener;
    private RequestBody requestBody;
    private ArrayList<LInfoGIF_ItemGIF> arrayList;
    /**
     * Both stay "0" when no entry in the array carries a "success" key.
     */
    private String verifyStatus = "0";
    private String message = "0";
    /**
     * Stays -1 when no item carries "num"; otherwise each such item overwrites it, so the last one
     * wins.
     */
    private int total_records = -1;

    public LInfoGIF_LoadQuotes(LInfoGIF_QuotesListener quotesListener, RequestBody requestBody) {
        this.quotesListener = quotesListener;
        this.requestBody = requestBody;
        arrayList = new ArrayList<>();
    }

    @Override
    protected void onPreExecute() {
        quotesListener.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... args) {

        String json = LInfoGIF_JSONParser.okhttpPost(LInfoGIF_AppConstants.SERVER_URL, requestBody);
        Log.e("#2json", "" + json.length());

        try {
            JSONObject jObject = new JSONObject(json);
            // A missing "QUOTES_DIARY" key or malformed JSON throws, which leads to result "0".
            JSONArray jsonArray = jObject.getJSONArray("QUOTES_DIARY");
            Log.e("#2jsonArray", "" + jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = jsonArray.getJSONObject(i);
                // Entries with "success" are status records, not items, and are routed to the else
                // branch.
                if (!object.has("success")) {
                    if (object.has("num")) {
                        total_records = object.getInt("num");
                    }
                    // A missing required key throws mid-loop. Items already added stay in the
                    // list, so the end callback can get a partial list with result "0".
                    String id = object.getString("id");
                    String cat_id = object.getString("cat_id");
                    String category_name = "";
                    if (object.has("category_name")) {
                        category_name = object.getString("category_name");
                    }
                    String quote_image_b = "", quote_image_b1 = "", quote_image_s = "", quote_image_s1 = "";
                    if (object.has("quote_image_b")) {
                        // Spaces are encoded for use in URLs, e.g. "good night.gif" becomes
                        // "good%20night.gif".
                        quote_image_b = object.getString("quote_image_b").replace(" ", "%20");
                    }
                    if (object.has("quote_image_b1")) {
                        quote_image_b1 = object.getString("quote_image_b1").replace(" ", "%20");
                    }
                    if (object.has("quote_image_s")) {
                        quote_image_s = object.getString("quote_image_s").replace(" ", "%20");
                    }
                    if (object.has("quote_image_s1")) {
                        quote_image_s1 = object.getString("quote_image_s1").replace(" ", "%20");
                    }
                    String quote = "", quote_bg = "", quote_font = "", quote_font_color = "";
                    // When "quote" is present, the background, font and colour keys must also be
                    // present, or the entry throws.
                    if (object.has("quote")) {
                        quote = object.getString("quote");
                        quote_bg = object.getString("quote_bg");
                        quote_font = object.getString("quote_font");
                        quote_font_color = object.getString("quote_font_color");
                    }

                    // parseBoolean yields true only for "true" in any case; any other string gives
                    // false.
                    Boolean already_like = Boolean.parseBoolean(object.getString("already_like"));
                    Boolean already_favourite = Boolean.parseBoolean(object.getString("already_favourite"));
                    String total_views = object.getString("total_views");
                    String quotes_likes = object.getString("quotes_likes");
                    String total_download = object.getString("total_download");

                    LInfoGIF_ItemGIF itemGIF = new LInfoGIF_ItemGIF(id, cat_id, category_name, quote_image_b, quote_image_b1, quote_image_s, quote_image_s1
                            , quote, quotes_likes, already_like, already_favourite, total_views, total_download, quote_bg, quote_font, quote_font_color);

                    // Approval is set only when the key exists, otherwise the item keeps its
                    // default.
                    if (object.has("quote_status")) {
                        itemGIF.setIsApproved(object.getBoolean("quote_status"));
                    }
                    arrayList.add(itemGIF);
                } else {
                    verifyStatus = object.getString("success");
                    message = object.getString("msg");
                }
            }
            // Returns "1" whenever parsing finishes, even for an empty list or a failure status
            // entry.
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread after the background step finishes.
        quotesListener.onEnd(result, verifyStatus, message, arrayList, total_records);
        super.onPostExecute(result);
    }
}
