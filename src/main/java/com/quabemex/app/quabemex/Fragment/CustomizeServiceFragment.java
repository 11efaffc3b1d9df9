/*
 * Loads the customise-service jobs for the chosen vehicle model from the server and shows them in
 * a list. onCreateView sets up the list and starts one asynchronous Retrofit request. The callback
 * hides the progress bar and, when the response code in the body is 20, builds the adapter from
 * the returned jobs. A body code of 21, or a failed request, shows a snackbar instead.
 */
package com.quabemex.app.quabemex.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.quabemex.app.quabemex.Adapter.CustomizeService.CustomizeServiceAdapter;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.CSModel.CSModel;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomizeServiceFragment extends Fragment {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    public CustomizeServiceAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.recyclerview_layout, container, false);
        recyclerView = rootview.findViewById(R.id.recyclerview);
        progressBar = rootview.findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getService();


        return rootview;
    }


    /**
     * The request body is a map whose only entry is vehicle_model_id, taken from LocalDB. Retrofit
     * runs the call in the background and, on Android, delivers the callbacks on the main thread,
     * so they can touch views directly.
     */
    private void getService() {

        progressBar.setVisibility(View.VISIBLE);
        ApiServices apiServices = RetrofitGsonClient.getGsonApiServices();
        Map<String, String> body = new HashMap<>();
        body.put("vehicle_model_id", LocalDB.ChooseVehicleClassDetails.getVehicleModeId(getActivity()));


        Call<CSModel> call = apiServices.getCsService(body);
        call.enqueue(new Callback<CSModel>() {
            @Override
            public void onResponse(Call<CSModel> call, Response<CSModel> response) {
                // The progress bar is hidden before any check, so every outcome of a completed
                // request clears it.
                progressBar.setVisibility(View.GONE);
                // The HTTP status must be 200, and the body's own code then picks the result: 20
                // means data and 21 means none. Any other body code leaves the list empty with no
                // message.
                if (response.isSuccessful() && response.code() == 200) {
                    if (response.body().getCode() == 20) {
                        CSModel model = response.body();
                        // Each successful response builds a new adapter and replaces the one on
                        // the RecyclerView.
                        adapter = new CustomizeServiceAdapter(getActivity(), model.getCsJobs());
                        recyclerView.setAdapter(adapter);
                    } else if (response.body().getCode() == 21) {
                        Utils.showSnackbar(recyclerView, "Data not found !");
                    }
                }
            }

            @Override
            public void onFailure(Call<CSModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Retrofit calls onFailure for network errors and for errors while building the
                // request or reading the response. The user then sees a snackbar and the list
                // stays empty.
                Utils.showSnackbar(recyclerView, "Could not load services");
            }
        });


    }

}
