/*
 * Fetches the doorstep service packages for the chosen vehicle model from the server and lists
 * them. onCreateView prepares the list, shows the progress bar and starts one asynchronous request
 * keyed by vehicle_model_id from LocalDB. When the HTTP status is 200 and the body code is 20, the
 * callback builds the adapter from the returned packages.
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

import com.quabemex.app.quabemex.Adapter.DoorStepAdapter.DoorStepAdapter;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.DoorStepModel.DoorStepModel;
import com.quabemex.app.quabemex.Model.DoorStepModel.DsPackage;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.Utils.LocalDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoorStepFragment extends Fragment {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private List<DsPackage> list;
    public DoorStepAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.recyclerview_layout, container, false);


        recyclerView = rootview.findViewById(R.id.recyclerview);
        progressBar = rootview.findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<>();
        getDspackage();


        return rootview;
    }


    private void getDspackage() {

        progressBar.setVisibility(View.VISIBLE);
        ApiServices apiServices = RetrofitGsonClient.getGsonApiServices();
        Map<String, String> body = new HashMap<>();
        body.put("vehicle_model_id", LocalDB.ChooseVehicleClassDetails.getVehicleModeId(getActivity()));
        // The request is queued and the method returns at once; the list stays blank until the
        // callback runs.
        Call<DoorStepModel> call = apiServices.getDsPackage(body);
        call.enqueue(new Callback<DoorStepModel>() {
            @Override
            public void onResponse(Call<DoorStepModel> call, Response<DoorStepModel> response) {
                // Hidden first, so the bar clears on every completed response, whatever it
                // contains.
                progressBar.setVisibility(View.GONE);
                // Only the HTTP status is checked here, then the body code. Any body code other
                // than 20 leaves the list empty, and no message is shown.
                if (response.code() == 200) {
                    if (response.body().getCode() == 20) {
                        DoorStepModel model = response.body();
                        adapter = new DoorStepAdapter(getActivity(), model.getDsPackages());
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<DoorStepModel> call, Throwable t) {
                // On failure only the progress bar is hidden; the list stays empty and no error is
                // shown.
                progressBar.setVisibility(View.GONE);

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
