/*
 * Fetches car-wash packages with an asynchronous Retrofit GET and reports back through the
 * listener. findItems only delegates to getCarWash, and later the callback calls onFinished once
 * per request, with the parsed list or with null. Each failure path also shows a short Toast
 * through the given context.
 */
package com.quabemex.app.quabemex.CarWashTab;

import android.content.Context;
import android.widget.Toast;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.CarWashTabModel.CarWahTabModellist;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarWashIntractorImp implements CarWashIntractor {

    @Override
    public void findItems(Context context, onFinishedListner listner) {
        getCarWash(context, listner);
    }

    private void getCarWash(final Context context, final onFinishedListner listner) {
        ApiServices apiServices = RetrofitGsonClient.getGsonApiServices();
        Call<CarWahTabModellist> carWahTabModellistCall = apiServices.getCarWash();
        // enqueue returns at once. On Android, Retrofit runs the callback on the main thread,
        // which the Toast calls need.
        carWahTabModellistCall.enqueue(new Callback<CarWahTabModellist>() {
            @Override
            public void onResponse(Call<CarWahTabModellist> call, Response<CarWahTabModellist> response) {
                // HTTP 200 with a body code of 20 hands the packages to the listener; any other
                // response, like a network failure, shows a message and hands it null.
                if (response.isSuccessful() && response.code() == 200 && response.body().getCode() == 20) {
                    CarWahTabModellist carWahTabModellist = response.body();
                    listner.onFinished(carWahTabModellist);
                } else {
                    Toast.makeText(context, "Could not load packages", Toast.LENGTH_SHORT).show();
                    listner.onFinished(null);
                }

            }

            @Override
            public void onFailure(Call<CarWahTabModellist> call, Throwable t) {
                // Reached when no HTTP response was obtained, for example on a network error or
                // when the body could not be converted.
                Toast.makeText(context, "Could not load packages", Toast.LENGTH_SHORT).show();
                listner.onFinished(null);
            }
        });
    }
}
