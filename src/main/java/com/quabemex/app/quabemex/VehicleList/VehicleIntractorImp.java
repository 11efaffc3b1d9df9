/*
 * Fetches the user's vehicles over Retrofit with a Gson converter, so the JSON body arrives as a
 * VehicleModelList. Only recognised answers are passed on to the caller's listener.
 */
package com.quabemex.app.quabemex.VehicleList;

import android.content.Context;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.VehicleModelList;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.Utils.UserCreadentials;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleIntractorImp implements VehicleIntractor {

    @Override
    public void findItems(Context context, onFinishedListner listner) {
        // Returns at once; the listener is called later, from the enqueued request's callback.
        getVehicleList(context, listner);
    }

    /**
     * Sends the stored remember_digest. Body code 20 carries the vehicles and 21 means the user has
     * none; both reach the listener. Any other answer, or a failure, never notifies it.
     */
    private void getVehicleList(Context context, final onFinishedListner listner) {
        // The Gson client parses the response into an object, unlike the String answer that
        // MyBookingActivity reads.
        ApiServices apiServices = RetrofitGsonClient.getGsonApiServices();
        Map<String, String> params = new HashMap<>();
        params.put("remember_digest", UserCreadentials.getRememberDigest(context));
        Call<VehicleModelList> call = apiServices.vehicleList(params);
        call.enqueue(new Callback<VehicleModelList>() {
            @Override
            public void onResponse(Call<VehicleModelList> call, Response<VehicleModelList> response) {
                // isSuccessful accepts any 2xx status, but only 200 passes. For example, status
                // 200 with body code 22 is dropped, and so is status 201 with code 20.
                if (response.isSuccessful() && response.code() == 200
                        && (response.body().getCode() == 20 || response.body().getCode() == 21)) {
                    listner.onFinished(response.body());
                }
            }

            @Override
            public void onFailure(Call<VehicleModelList> call, Throwable t) {
            }
        });
    }
}
