/*
 * Lifecycle hooks that a car-wash screen forwards to its presenter.
 */
package com.quabemex.app.quabemex.CarWashTab;

public interface CarWashPresenter {
    void onResume();
    void onDestroy();
}
