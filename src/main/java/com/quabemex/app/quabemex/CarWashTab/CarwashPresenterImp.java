/*
 * Connects a car-wash view to the interactor. Each onResume shows progress and starts a fresh load
 * with this presenter as the listener. onFinished then pushes the packages into the view, unless
 * onDestroy has cleared it in the meantime.
 */
package com.quabemex.app.quabemex.CarWashTab;

import android.content.Context;

import com.quabemex.app.quabemex.Model.CarWashTabModel.CarWahTabModellist;

public class CarwashPresenterImp implements CarWashPresenter, CarWashIntractor.onFinishedListner {

    private CarWashView carWashView;
    private CarWashIntractor carWashIntractor;
    private Context context;

    public CarwashPresenterImp(CarWashView carWashView, CarWashIntractor carWashIntractor, Context context) {
        this.carWashView = carWashView;
        this.carWashIntractor = carWashIntractor;
        this.context = context;
    }

    @Override
    public void onResume() {
        if (carWashView != null) {
            carWashView.showProgress();
        }
        // A new request starts on every resume, even if an earlier one has not finished, and each
        // response comes back through onFinished.
        carWashIntractor.findItems(context, this);
    }

    @Override
    public void onDestroy() {
        // Only the view reference is cleared; the interactor and the context stay held. Responses
        // that arrive later are dropped by the null check in onFinished.
        carWashView = null;
    }

    @Override
    public void onFinished(CarWahTabModellist carWahTabModellist) {
        // The view may already be gone when the response arrives
        if (carWashView == null) {
            return;
        }
        // A null result (the load failed) skips setItems but still hides the progress indicator.
        if (carWahTabModellist != null) {
            carWashView.setItems(carWahTabModellist.getWashPackages());
        }
        carWashView.hideProgress();
    }
}
