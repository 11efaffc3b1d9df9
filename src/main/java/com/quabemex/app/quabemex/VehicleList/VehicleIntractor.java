package com.quabemex.app.quabemex.VehicleList;

import android.content.Context;

import com.quabemex.app.quabemex.Model.VehicleModelList;

/**
 * Loads the logged-in user's vehicles asynchronously and hands the result to the listener.
 */
public interface VehicleIntractor {
    void findItems(Context context, onFinishedListner listner);

    interface onFinishedListner {
        void onFinished(VehicleModelList vehicleModelList);
    }
}
