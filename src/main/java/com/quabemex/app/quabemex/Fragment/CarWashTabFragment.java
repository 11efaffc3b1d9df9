/*
 * Lists the car-wash packages that match the chosen vehicle's type. All wash packages are read
 * from the local database. They are filtered in memory against the type looked up from the vehicle
 * name in LocalDB, then passed to the adapter. The fragment also serves as the CarWashView of a
 * presenter built in onCreateView: the presenter can toggle the progress bar, and it is told to
 * release itself in onDestroy.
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

import com.quabemex.app.quabemex.Adapter.CarWashTabAdapter;
import com.quabemex.app.quabemex.CarWashTab.CarWashIntractorImp;
import com.quabemex.app.quabemex.CarWashTab.CarWashPresenter;
import com.quabemex.app.quabemex.CarWashTab.CarWashView;
import com.quabemex.app.quabemex.CarWashTab.CarwashPresenterImp;
import com.quabemex.app.quabemex.Model.CarWashTabModel.WashPackage;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.SQliteMethod;

import java.util.ArrayList;
import java.util.List;

public class CarWashTabFragment extends Fragment implements CarWashView {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private CarWashTabAdapter adapter;
    private CarWashPresenter presenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.recyclerview_layout, container, false);
        recyclerView = rootview.findViewById(R.id.recyclerview);
        progressBar = rootview.findViewById(R.id.progressBar);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter gets this fragment as its view, a new interactor and the host activity.
        presenter = new CarwashPresenterImp(this, new CarWashIntractorImp(), getActivity());
        adapter = new CarWashTabAdapter(getActivity(), SQliteMethod.getAllWashPackages(getActivity()));
        List<WashPackage> list = SQliteMethod.getAllWashPackages(getActivity());
        // With a looked-up type of "SUV", packages typed "suv" or "SUV" are kept and all others
        // are removed before display.
        List<WashPackage> filteredModelList = filter(list, SQliteMethod.getVehicleTypeByname(getActivity(), LocalDB.ChooseVehicleClassDetails.getVehicleName(getActivity())));
        // The adapter is built with every wash package, then narrowed to the filtered list before
        // it is attached, so only matching packages ever appear.
        adapter.setFilter(filteredModelList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return rootview;
    }


    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // GONE, unlike INVISIBLE, also frees the space the bar took in the layout.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setItems(List<WashPackage> items) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only assigned in onCreateView, so this call relies on the view having
        // been created first.
        presenter.onDestroy();
    }


    /**
     * Same rule as the body-shop filter: case-insensitive equality on vehicle type, original order
     * kept, and a package with a null type is skipped.
     */
    private List<WashPackage> filter(List<WashPackage> models, String query) {
        String text;

        final List<WashPackage> filteredModelList = new ArrayList<>();
        for (WashPackage model : models) {
            text = model.getVehicleType();
            if (query.equalsIgnoreCase(text)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }


}
