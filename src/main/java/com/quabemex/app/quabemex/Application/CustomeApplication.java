/*
 * Initializes the Intercom SDK once per process, at application start, after the multidex base
 * class has run its own setup.
 */
package com.quabemex.app.quabemex.Application;

import android.support.multidex.MultiDexApplication;

import io.intercom.android.sdk.Intercom;

public class CustomeApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        Intercom.initialize(this,"YOUR_INTERCOM_API_KEY","YOUR_INTERCOM_APP_ID");


    }
}
