package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LInfoGIF_JSONParser {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts the body and returns the answer's text, or "" when the server can't be reached, which
     * the loaders then fail to parse and report as an error.
     */
    public static String okhttpPost(String url, RequestBody requestBody) {
        try (Response response = client.newCall(new Request.Builder().url(url).post(requestBody).build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
