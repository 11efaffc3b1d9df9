/*
 * Lists the service packages for the chosen vehicle model, fetched from the server. The request
 * starts in onResume rather than onCreateView, so the list is fetched again each time the fragment
 * resumes. The layout manager and adapter are set inside the callback. The fragment also
 * implements PackageView and creates a presenter, but the fetch itself is done here, directly
 * through Retrofit.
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

import com.quabemex.app.quabemex.Adapter.PackagesTabFragmentAdapter;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.PackageTabModelList.GcsPackage;
import com.quabemex.app.quabemex.Model.PackageTabModelList.PackageTabModelList;
import com.quabemex.app.quabemex.PackagesTab.PackageIntractorImp;
import com.quabemex.app.quabemex.PackagesTab.PackagePresenter;
import com.quabemex.app.quabemex.PackagesTab.PackagePresenterImp;
import com.quabemex.app.quabemex.PackagesTab.PackageView;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabFragmentPackage extends Fragment implements PackageView {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private PackagesTabFragmentAdapter adapter;
    private PackagePresenter presenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.recyclerview_layout, container, false);
        recyclerView = rootview.findViewById(R.id.recyclerview);
        progressBar = rootview.findViewById(R.id.progressBar);

        // The presenter receives this fragment as its view, a new interactor and the host
        // activity. The loading below does not go through it.
        presenter = new PackagePresenterImp(this, new PackageIntractorImp(), getActivity());
        return rootview;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setItems(List<GcsPackage> items) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView on first display and again on every return to the fragment. Each
        // time, a new request goes out and its result replaces the adapter.
        getGcsPackage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void getGcsPackage() {

        // progressBar is assigned in onCreateView, which always runs before onResume in a
        // fragment's lifecycle.
        progressBar.setVisibility(View.VISIBLE);
        ApiServices apiServices = RetrofitGsonClient.getGsonApiServices();
        Map<String, String> body = new HashMap<>();
        // The server filters the packages by the vehicle model id saved in LocalDB.
        body.put("vehicle_model_id", LocalDB.ChooseVehicleClassDetails.getVehicleModeId(getActivity()));
        Call<PackageTabModelList> call = apiServices.getPackage(body);
        call.enqueue(new Callback<PackageTabModelList>() {
            @Override
            public void onResponse(Call<PackageTabModelList> call, Response<PackageTabModelList> response) {
                progressBar.setVisibility(View.GONE);
                // Both the success flag and status 200 are required. The body code then decides:
                // 20 shows packages, 21 shows a "no data" snackbar, and any other code does
                // nothing.
                if (response.isSuccessful() && response.code() == 200) {
                    if (response.body().getCode() == 20) {
                        adapter = new PackagesTabFragmentAdapter(getActivity(), response.body().getGcsPackages());
                        // The layout manager is set here because onCreateView does not set one. A
                        // RecyclerView without a layout manager lays out no items.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getCode() == 21) {
                        Utils.showSnackbar(recyclerView, "Data not found!");
                    }
                }
            }

            @Override
            public void onFailure(Call<PackageTabModelList> call, Throwable t) {

                // On failure only the progress bar is hidden; any list from an earlier load stays
                // on screen.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
