/*
 * An AsyncTask that posts a like toggle off the main thread and reports to a
 * LInfoGIF_SuccessListener: onStart before the request, then onEnd with result, flag and message
 * on the main thread.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import android.os.AsyncTask;

import com.landeza.infosys.gifgoodnight.LInfoGIF_Listner.LInfoGIF_SuccessListener;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts a like request; the answer's "flag" says which way it went: "1" liked, "0" unliked.
 * onEnd gets "1" when the answer parsed, "0" otherwise.
 */
public class LInfoGIF_LoadLike extends AsyncTask<String, String, String> {
    private LInfoGIF_SuccessListener successListener;
    private RequestBody requestBody;
    /**
     * flag stays "0" and message "" unless the answer holds at least one entry; with several
     * entries, the last one's values win.
     */
    private String flag = "0";
    private String message = "";

    public LInfoGIF_LoadLike(LInfoGIF_SuccessListener successListener, RequestBody requestBody) {
        this.successListener = successListener;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        successListener.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... args) {
        String json = LInfoGIF_JSONParser.okhttpPost(LInfoGIF_AppConstants.SERVER_URL, requestBody);
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray("QUOTES_DIARY");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // Every entry must carry both "flag" and "msg", or the parse fails and the task
                // returns "0", possibly with a flag read from an earlier entry.
                flag = object.getString("flag");
                message = object.getString("msg");
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        successListener.onEnd(result, flag, message);
        super.onPostExecute(result);
    }
}
