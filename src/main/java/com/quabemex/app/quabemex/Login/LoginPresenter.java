package com.quabemex.app.quabemex.Login;

import android.content.Context;

/**
 * The presenter side of the login screen.
 */
public interface LoginPresenter {
    /**
     * Passes the raw phone and password on for checking.
     */
    void validateCredentials(Context context,String phone,String password);
    void onDestroy();
}
