/*
 * Screen side of the packages tab: progress toggling and the list of GcsPackage items to display.
 */
package com.quabemex.app.quabemex.PackagesTab;

import com.quabemex.app.quabemex.Model.PackageTabModelList.GcsPackage;

import java.util.List;

public interface PackageView {

    void showProgress();

    void hideProgress();

    void setItems(List<GcsPackage> items);

}
