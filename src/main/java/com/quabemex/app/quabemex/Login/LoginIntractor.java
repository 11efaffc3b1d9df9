package com.quabemex.app.quabemex.Login;

import android.content.Context;

public interface LoginIntractor {

    /**
     * At most one of these is called for each onLoginSuccess call.
     */
    interface onLoginSuccessListner {
        void onUserNameError();

        void onPasswordError();

        /**
         * Receives the same phone, password and context that were checked.
         */
        void onSucess(String phone,String password, Context context);
    }

    void onLoginSuccess(Context context,String phone,String password, onLoginSuccessListner onLoginSuccessListner);


}
