/*
 * Builds Retrofit services with the scalars converter, so a response body arrives as a raw String;
 * SignUpPresenterImp parses that String itself with JSONObject. Each call builds a new instance.
 */
package com.quabemex.app.quabemex.RetrofitClient;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.URLS.Urls;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitScalarClient {

    private static Retrofit getRetrofitScalarIntance(){

        return new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(Urls.BASE_URL)
                .build();

    }

    public static ApiServices getScalAoiServices(){
        return getRetrofitScalarIntance().create(ApiServices.class);
    }

}
