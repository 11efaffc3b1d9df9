// Stand-in for Google Play services' com.google.android.gms.common.api.ResultCallback, which
// cannot be had here. Written from this app's calls only; not the vendor's code.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
