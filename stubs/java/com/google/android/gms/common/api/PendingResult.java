// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult, which
// cannot be had here. Written from this app's calls only; not the vendor's code. A result that
// is already known, handed to the callback later on the given handler's thread.
package com.google.android.gms.common.api;

import android.os.Handler;

public class PendingResult<R> {

    private final R result;
    private final Handler handler;

    public PendingResult(R result, Handler handler) {
        this.result = result;
        this.handler = handler;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
