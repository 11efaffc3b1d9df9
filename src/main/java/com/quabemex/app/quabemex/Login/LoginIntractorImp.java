/*
 * Checks login input with the phone first. An empty phone calls only onUserNameError; otherwise an
 * empty password calls only onPasswordError; otherwise onSucess gets the values. TextUtils.isEmpty
 * treats null the same as an empty string.
 */
package com.quabemex.app.quabemex.Login;

import android.content.Context;
import android.text.TextUtils;

public class LoginIntractorImp implements LoginIntractor {
    @Override
    public void onLoginSuccess(Context context, String phone, String password, onLoginSuccessListner loginSuccessListner) {
        boolean erroe = false;
        if (TextUtils.isEmpty(phone)) {
            loginSuccessListner.onUserNameError();
        } else if (TextUtils.isEmpty(password)) {
            loginSuccessListner.onPasswordError();
        } else if (!erroe){
            loginSuccessListner.onSucess(phone,password, context);
        }
    }
}
