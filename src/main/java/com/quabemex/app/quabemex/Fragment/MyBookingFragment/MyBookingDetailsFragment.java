/*
 * Shows one booking's details in a list. onCreateView copies the host activity's refNo into the
 * static Urls.ref_code and then calls getBooking(), which posts the remember digest and hands the
 * parsed reply to IndivisualBookingAdapter. The reference is stored before the request is built,
 * so it is already in place when Urls.IndivisualBooking() is called.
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
import android.widget.Toast;

import com.quabemex.app.quabemex.Adapter.IndivisualBookingAdapter.IndivisualBookingAdapter;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.IndivisualBookingModel.IndivisualBooking;
import com.quabemex.app.quabemex.MyBookingActivity;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.URLS.Urls;
import com.quabemex.app.quabemex.Utils.UserCreadentials;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBookingDetailsFragment extends Fragment {
    private RecyclerView recyclerView;
    private IndivisualBookingAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.general_recyclerview_layout,container,false);
        recyclerView=view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast means the host activity must be a MyBookingActivity, or this line throws
        // ClassCastException. Urls.ref_code is static, so this value is shared with any other code
        // that reads it, and the last fragment to open sets it.
        Urls.ref_code=((MyBookingActivity)getActivity()).refNo;
        getBooking();
        return view;
    }

    /**
     * Sends the stored remember digest as the only form field. The endpoint comes from
     * Urls.IndivisualBooking().
     */
    private void getBooking() {
        ApiServices apiServices= RetrofitGsonClient.getGsonApiServices();
        Map<String,String> map=new HashMap<>();
        map.put("remember_digest", UserCreadentials.getRememberDigest(getActivity()));
        Call<IndivisualBooking> call=apiServices.indivisualBooking(Urls.IndivisualBooking(),map);
        call.enqueue(new Callback<IndivisualBooking>() {
            @Override
            public void onResponse(Call<IndivisualBooking> call, Response<IndivisualBooking> response) {
                // On Android, Retrofit runs this callback on the main thread, so the adapter can
                // be attached straight away. The whole parsed body goes to the adapter, and each
                // reply replaces any earlier adapter.
                adapter = new IndivisualBookingAdapter(getActivity(), response.body());
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<IndivisualBooking> call, Throwable t) {
                // onFailure runs for network errors and for replies that cannot be converted. It
                // only shows a toast, so the list stays empty.
                Toast.makeText(getActivity(), "Could not load the booking", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
