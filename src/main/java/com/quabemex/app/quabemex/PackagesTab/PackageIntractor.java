/*
 * Contract for loading the package list asynchronously: findItems starts the work and reports the
 * result through onFinishedListner.
 */
package com.quabemex.app.quabemex.PackagesTab;

import android.content.Context;

import com.quabemex.app.quabemex.Model.PackageTabModelList.PackageTabModelList;

public interface PackageIntractor {

    interface onFinishedListner{
        void onFinished(PackageTabModelList items);
    }

    void findItems(Context context, onFinishedListner listner);

}
