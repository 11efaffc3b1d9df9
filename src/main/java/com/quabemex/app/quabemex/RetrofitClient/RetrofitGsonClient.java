/*
 * Builds Retrofit services whose responses Gson turns into model objects such as
 * PackageTabModelList. Each call builds a new Retrofit instance against Urls.BASE_URL rather than
 * reusing one.
 */
package com.quabemex.app.quabemex.RetrofitClient;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.URLS.Urls;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitGsonClient {

    public static Retrofit getRetrofitGsonInstance(){

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Urls.BASE_URL)
                .build();

    }

    public static ApiServices getGsonApiServices(){
        return getRetrofitGsonInstance().create(ApiServices.class);
    }

}
