/*
 * Drives the vehicle-list screen. onResume shows the view's progress indicator and asks the
 * interactor to fetch the vehicles, passing this object as the callback. onFinished then pushes
 * the vehicles to the view and hides the progress. onDestroy clears the shared view reference, and
 * onResume and onFinished both check it, so a result that arrives after destroy is ignored.
 */
package com.quabemex.app.quabemex.VehicleList;

import android.content.Context;

import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.Model.VehicleModelList;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the interactor's listener, so the fetched vehicles come back here.
 */
public class VehicleListPresenterImp implements VehicleListPresenter, VehicleIntractor.onFinishedListner {

    private VehicleListView vehicleListView;
    private VehicleIntractor vehicleIntractor;
    private Context context;

    public VehicleListPresenterImp(VehicleListView vehicleListView, VehicleIntractor vehicleIntractor, Context context) {
        this.vehicleListView = vehicleListView;
        this.vehicleIntractor = vehicleIntractor;
        this.context = context;
    }

    @Override
    public void onResume() {
        if (vehicleListView != null) {
            vehicleListView.vehicleShowProgress();
        }
        // The fetch runs even when the view is already null; its result is then dropped in
        // onFinished.
        vehicleIntractor.findItems(context, this);
    }

    @Override
    public void onDestroy() {
        vehicleListView = null;
    }

    /**
     * A user with no vehicles (code 21) gets an empty list.
     */
    @Override
    public void onFinished(VehicleModelList vehicleModelList) {
        if (vehicleListView == null) {
            return;
        }
        List<Vehicle> vehicles = vehicleModelList.getVehicles();
        vehicleListView.setItems(vehicles != null ? vehicles : new ArrayList<Vehicle>());
        vehicleListView.vehicleHideProgress();
    }
}
