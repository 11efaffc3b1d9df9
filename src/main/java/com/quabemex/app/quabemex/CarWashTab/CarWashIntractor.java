package com.quabemex.app.quabemex.CarWashTab;

import android.content.Context;

import com.quabemex.app.quabemex.Model.CarWashTabModel.CarWahTabModellist;

/**
 * Loads car-wash packages asynchronously and hands the result to the listener, or null when the
 * load failed.
 */
public interface CarWashIntractor {
    void findItems(Context context, onFinishedListner listner);

    interface onFinishedListner {
        void onFinished(CarWahTabModellist carWahTabModellist);
    }
}
