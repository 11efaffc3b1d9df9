package com.quabemex.app.quabemex.Login;

import android.content.Context;

/**
 * The presenter side of the login screen.
 */
public interface LoginPresenter {
    /**
     * Passes the raw email and password on for checking.
     */
    void validateCredentials(Context context,String eamilID,String password);
    void onDestroy();
}
