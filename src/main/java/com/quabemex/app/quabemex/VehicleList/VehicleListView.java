package com.quabemex.app.quabemex.VehicleList;

import com.quabemex.app.quabemex.Model.Vehicle;

import java.util.List;

/**
 * The screen side of the user's vehicle list; setItems is called before vehicleHideProgress.
 */
public interface VehicleListView {
    void vehicleShowProgress();
    void vehicleHideProgress();
    void setItems(List<Vehicle> vehicleList);
}
