/*
 * Presenter contract for the vehicle list, with only resume and destroy calls.
 */
package com.quabemex.app.quabemex.VehicleList;

public interface VehicleListPresenter {
    void onResume();
    void onDestroy();
}
