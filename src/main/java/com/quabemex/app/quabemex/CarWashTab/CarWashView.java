/*
 * Screen contract that the presenter drives: show progress, set packages on success, hide
 * progress.
 */
package com.quabemex.app.quabemex.CarWashTab;

import com.quabemex.app.quabemex.Model.CarWashTabModel.WashPackage;

import java.util.List;

public interface CarWashView {
    void showProgress();
    void hideProgress();
    void setItems(List<WashPackage> washPackageList);
}
