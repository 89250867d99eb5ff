/*
 * Retrofit endpoints that take the full URL at call time: two form-encoded POSTs sending one field
 * each, and a plain GET, each returning the raw body.
 */
package com.landeza.infosys.gifgoodnight.ADMODULE_Controller;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LInfoGIF_ApiInterface {
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postLoginApi(@Url String url, @Field("token") String token);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postLoginApi_custom(@Url String url, @Field("custom_key") String token);

    @GET
    Call<ResponseBody> getApi(@Url String url);

}
