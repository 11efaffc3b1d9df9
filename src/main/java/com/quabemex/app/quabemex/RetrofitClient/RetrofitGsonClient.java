package com.quabemex.app.quabemex.RetrofitClient;

import com.quabemex.app.quabemex.ApiServices.ApiServices;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitGsonClient {

    public static Retrofit getRetrofitGsonInstance(){

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example")
                .build();

    }

    public static ApiServices getGsonApiServices(){
        return getRetrofitGsonInstance().create(ApiServices.class);
    }

}
