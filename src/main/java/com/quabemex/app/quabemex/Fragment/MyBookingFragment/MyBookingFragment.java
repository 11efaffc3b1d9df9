/*
 * Lists the signed-in user's bookings. onCreateView wires the RecyclerView and ProgressBar from
 * the shared general_recyclerview_layout and then starts getMyBooking(), which posts the stored
 * remember digest through the Retrofit Gson service. The reply is checked in two layers: the HTTP
 * status must be 200, and then the body's own code picks the outcome. Code 20 fills the list
 * through MyBookingAdapter, and code 21 shows a not-found toast.
 */
package com.quabemex.app.quabemex.Fragment.MyBookingFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quabemex.app.quabemex.Adapter.MyBookingAdapter.MyBookingAdapter;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.MyBookingModel.MyBookingModel;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.Utils.UserCreadentials;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBookingFragment extends Fragment {

    private RecyclerView recyclerView;
    private MyBookingAdapter adapter;
    private ProgressBar progressBar;

    /**
     * The framework needs this empty public constructor to recreate the fragment when it restores
     * state.
     */
    public MyBookingFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.general_recyclerview_layout, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        // The bar must be looked up before getMyBooking() runs, because that method shows it at
        // once.
        progressBar=view.findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getMyBooking();
        return view;
    }

    private void getMyBooking() {
        // The progress bar is shown here and hidden when the request answers or fails.
        progressBar.setVisibility(View.VISIBLE);
        ApiServices apiServices = RetrofitGsonClient.getGsonApiServices();
        Map<String, String> map = new HashMap<>();
        map.put("remember_digest", UserCreadentials.getRememberDigest(getActivity()));
        // No URL argument is passed here, unlike the indivisualBooking call in
        // MyBookingDetailsFragment.
        Call<MyBookingModel> call = apiServices.getMyBooking(map);
        call.enqueue(new Callback<MyBookingModel>() {
            @Override
            public void onResponse(Call<MyBookingModel> call, Response<MyBookingModel> response) {
                // The bar is hidden before any branch runs, so it disappears whatever status or
                // body code comes back.
                progressBar.setVisibility(View.GONE);
                // isSuccessful() already covers 200–299, and the extra check narrows this to
                // exactly 200, so a 204 reply, for example, changes nothing.
                if(response.isSuccessful()&&response.code()==200){
                    // For example, body code 20 builds the adapter from getBookings(), 21 shows
                    // the toast, and any other value such as 22 leaves the list unchanged.
                    if(response.body().getCode()==20){
                        adapter=new MyBookingAdapter(getActivity(),response.body().getBookings());
                        recyclerView.setAdapter(adapter);
                    }
                    else if (response.body().getCode()==21){
                        Toast.makeText(getActivity(), "Booking Not Found !", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyBookingModel> call, Throwable t) {
                // The bar is hidden here as well, so a failed request does not leave the spinner
                // running.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Could not load your bookings", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
