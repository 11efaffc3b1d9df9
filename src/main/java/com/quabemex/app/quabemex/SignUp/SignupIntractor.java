/*
 * Validation contract for sign-up: onSignupSuccess checks the fields, and the implementation then
 * calls one listener method, a field error for the first empty field or onSuccess with the same
 * values.
 */
package com.quabemex.app.quabemex.SignUp;

import android.content.Context;

public interface SignupIntractor {

    interface onSignupSuccessListner{

        void onEmailError();
        void onPhoneError();
        void onFirstNameError();
        void onLastNameError();
        void onPasswordError();

        void onSuccess(Context context, String email, String phone, String fName, String lName, String password);

    }

    void onSignupSuccess(Context context, String email, String phone, String fName, String lName, String password, onSignupSuccessListner listner);

}
