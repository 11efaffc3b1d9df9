package com.quabemex.app.quabemex.CarWashTab;

import android.content.Context;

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

    private void getCarWash(Context context, final onFinishedListner listner) {
        ApiServices apiServices = RetrofitGsonClient.getGsonApiServices();
        Call<CarWahTabModellist> carWahTabModellistCall = apiServices.getCarWash();
        // The request is asynchronous, and on Android, Retrofit delivers these callbacks on the
        // main thread.
        carWahTabModellistCall.enqueue(new Callback<CarWahTabModellist>() {
            @Override
            public void onResponse(Call<CarWahTabModellist> call, Response<CarWahTabModellist> response) {
                // The listener is called only for HTTP 200 with a body code of 20; any other
                // response or a network failure never notifies the caller.
                if (response.isSuccessful() && response.code() == 200 && response.body().getCode() == 20) {
                    CarWahTabModellist carWahTabModellist = response.body();
                    listner.onFinished(carWahTabModellist);
                }

            }

            @Override
            public void onFailure(Call<CarWahTabModellist> call, Throwable t) {
            }
        });
    }
}
