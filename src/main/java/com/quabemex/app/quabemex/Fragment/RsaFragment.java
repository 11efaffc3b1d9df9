/*
 * Loads the RSA packages from the server and shows them in a vertical list. onCreateView sets up
 * the views and starts one asynchronous request. Unlike the other package screens, this request
 * sends no vehicle parameter. The callback stores the returned packages in the list field and
 * builds the adapter from them when the HTTP status is 200 and the body code is 20.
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

import com.quabemex.app.quabemex.Adapter.RSaAdapter.RsaMainAdapter;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.RsaModel.RSAModel;
import com.quabemex.app.quabemex.Model.RsaModel.RsaPackage;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RsaFragment extends Fragment {
    private RsaMainAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private List<RsaPackage> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.recyclerview_layout, container, false);
        recyclerView = rootview.findViewById(R.id.recyclerview);
        progressBar = rootview.findViewById(R.id.progressBar);
        list = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getRSAPackage();


        return rootview;
    }

    private void getRSAPackage() {
        progressBar.setVisibility(View.VISIBLE);
        ApiServices services = RetrofitGsonClient.getGsonApiServices();
        // The request takes no arguments, so every user gets the same package list whatever
        // vehicle they chose.
        Call<RSAModel> call = services.RsaPackage();
        call.enqueue(new Callback<RSAModel>() {
            @Override
            public void onResponse(Call<RSAModel> call, Response<RSAModel> response) {
                // Hidden before any check, so every completed response clears the bar.
                progressBar.setVisibility(View.GONE);
                // Two checks are needed: the HTTP status must be 200, then the body code must be
                // 20. Any other value leaves the list empty without a message.
                if (response.code() == 200) {
                    if (response.body().getCode() == 20) {
                        RSAModel rsaModel = response.body();
                        // The empty list created in onCreateView is replaced by the response's
                        // list, which then backs the new adapter.
                        list = rsaModel.getRsaPackages();
                        adapter = new RsaMainAdapter(getActivity(), list);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<RSAModel> call, Throwable t) {
                // On failure nothing is shown except the progress bar disappearing; the list stays
                // empty.
                progressBar.setVisibility(View.GONE);

            }
        });
    }
}
