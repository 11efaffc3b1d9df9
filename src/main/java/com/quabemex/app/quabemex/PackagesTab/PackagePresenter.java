/*
 * Lifecycle hooks a screen calls: onResume starts loading, onDestroy detaches the view.
 */
package com.quabemex.app.quabemex.PackagesTab;

public interface PackagePresenter {

    void onResume();
    void onDestroy();

}
