/*
 * Fetches the package list for the chosen vehicle model, sending its id as "vehicle_model_id"
 * through the Gson Retrofit client. Retrofit runs the request in the background and calls back on
 * the main thread. There the result is sorted first by HTTP status and then by the body's own
 * code, and handed to the listener, with a short Toast on every path other than code 20.
 */
package com.quabemex.app.quabemex.PackagesTab;

import android.content.Context;
import android.widget.Toast;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.PackageTabModelList.PackageTabModelList;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.Utils.LocalDB;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageIntractorImp implements PackageIntractor {

    /**
     * Keeps the last body that came back with code 20; a later code-21 answer passes this on, so
     * on a fresh instance it passes null.
     */
    PackageTabModelList packageTabModelList;

    @Override
    public void findItems(Context context, onFinishedListner listner) {
        getPackage(context, listner);
    }

    private void getPackage(final Context context, final onFinishedListner listner) {

        ApiServices apiServices = RetrofitGsonClient.getGsonApiServices();

        Map<String,String> params = new HashMap<String, String>();
        // The id is read from LocalDB each time the request is built, so a changed vehicle choice
        // takes effect on the next findItems.
        params.put("vehicle_model_id",LocalDB.ChooseVehicleClassDetails.getVehicleModeId(context));

        Call<PackageTabModelList> call = apiServices.getPackage(params);

        call.enqueue(new Callback<PackageTabModelList>() {
            @Override
            public void onResponse(Call<PackageTabModelList> call, Response<PackageTabModelList> response) {

                // isSuccessful covers any 2xx status; only 200 goes on to read the body.
                if (response.isSuccessful()){
                    if (response.code() == 200){

                        // Body codes other than 20 and 21 show a message and pass null.
                        if (response.body().getCode()==20){
                            packageTabModelList=response.body();

                            listner.onFinished(packageTabModelList);

                        }else if (response.body().getCode()==21){
                            Toast.makeText(context, "data not found", Toast.LENGTH_SHORT).show();
                            listner.onFinished(packageTabModelList);
                        }else {
                            Toast.makeText(context, "Could not load packages", Toast.LENGTH_SHORT).show();
                            listner.onFinished(null);
                        }
                    }
                }else {
                    // An HTTP error status, like a failure, shows a message and passes null.
                    Toast.makeText(context, "Could not load packages", Toast.LENGTH_SHORT).show();
                    listner.onFinished(null);
                }


            }

            @Override
            public void onFailure(Call<PackageTabModelList> call, Throwable t) {
                // A network or parsing failure takes the same path as an HTTP error status.
                Toast.makeText(context, "Could not load packages", Toast.LENGTH_SHORT).show();
                listner.onFinished(null);
            }
        });

    }


}
