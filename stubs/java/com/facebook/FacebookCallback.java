// Stand-in for the Facebook SDK's com.facebook.FacebookCallback, which cannot be had here.
// Written from this app's calls only; not the vendor's code.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
