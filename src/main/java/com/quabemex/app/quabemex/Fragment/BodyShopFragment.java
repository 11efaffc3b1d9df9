/*
 * Shows body-shop packages for the vehicle chosen earlier, in a vertical list. The stored vehicle
 * name is read from LocalDB and turned into a vehicle type through SQliteMethod. The packages for
 * that type are then loaded from the local database while the view is created, with no network
 * request.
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

import com.quabemex.app.quabemex.Adapter.BodyShopAdapter.BodyShopMainAdapter;
import com.quabemex.app.quabemex.Model.BodyShopModel.BodyShopPackage;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.SQliteMethod;

import java.util.ArrayList;
import java.util.List;

public class BodyShopFragment extends Fragment {
    private RecyclerView recyclerView;
    public BodyShopMainAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.recyclerview_layout,container,false);
        recyclerView=rootview.findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The calls run from the inside out: the vehicle name from LocalDB, then its type, then
        // the body-shop packages for that type, all read synchronously on the calling thread.
        adapter= new BodyShopMainAdapter(getActivity(),
                SQliteMethod.getAllBodyShop(getActivity(), SQliteMethod.getVehicleTypeByname(getActivity(), LocalDB.ChooseVehicleClassDetails.getVehicleName(getActivity()))));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return rootview;
    }

    /**
     * Returns, in their original order, the packages whose vehicle type equals query ignoring
     * case. For example, query "car" keeps "Car" and "CAR" but drops "Bike". An empty input gives
     * an empty list, a package with a null type is skipped, and a null query throws
     * NullPointerException.
     */
    private List<BodyShopPackage> filter(List<BodyShopPackage> models, String query) {
        String text;

        final List<BodyShopPackage> filteredModelList = new ArrayList<>();
        for (BodyShopPackage model : models) {
            text = model.getVehicleType();
            if (query.equalsIgnoreCase(text)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
