/*
 * Connects PackageView to PackageIntractor and serves as the interactor's listener. Each onResume
 * shows progress and starts a fresh request. onFinished fills the list when data arrived and
 * always hides progress, unless onDestroy has already dropped the view.
 */
package com.quabemex.app.quabemex.PackagesTab;

import android.content.Context;

import com.quabemex.app.quabemex.Model.PackageTabModelList.PackageTabModelList;

public class PackagePresenterImp implements PackagePresenter, PackageIntractor.onFinishedListner{

    private PackageView packageView;
    private PackageIntractor intractor;
    private Context context;

    public PackagePresenterImp(PackageView packageView, PackageIntractor intractor, Context context){
        this.packageView=packageView;
        this.intractor=intractor;
        this.context=context;
    }


    @Override
    public void onResume() {

        if (packageView!=null){
            packageView.showProgress();
        }
        intractor.findItems(context,this);
    }

    @Override
    public void onDestroy() {
        packageView=null;
    }

    @Override
    public void onFinished(PackageTabModelList items) {

        if (packageView!=null){

            // A null result leaves the shown list as it was.
            if (items !=null){
                packageView.setItems(items.getGcsPackages());
            }
            packageView.hideProgress();
        }

    }
}
