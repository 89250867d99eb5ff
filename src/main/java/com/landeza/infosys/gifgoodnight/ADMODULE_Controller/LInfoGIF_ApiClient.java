package com.landeza.infosys.gifgoodnight.ADMODULE_Controller;

import android.os.Handler;
import android.os.Looper;

import com.landeza.infosys.gifgoodnight.MyAppControl;
import com.landeza.infosys.gifgoodnight.R;

import retrofit2.Retrofit;

/**
 * Retrofit clients of the app's config server, whose address is the server_url setting, and of
 * the custom ads server at the config's Customlink.
 */
public class LInfoGIF_ApiClient {

    public static Retrofit getClient() {
        return getClient1(MyAppControl.getContext().getString(R.string.server_url));
    }

    /**
     * Answers reach the callbacks on the main thread, as the screens need.
     */
    public static Retrofit getClient1(String url) {
        return new Retrofit.Builder().baseUrl(url).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }
}
