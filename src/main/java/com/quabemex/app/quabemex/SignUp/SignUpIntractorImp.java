/*
 * Checks that all sign-up fields are filled before the presenter goes on.
 */
package com.quabemex.app.quabemex.SignUp;

import android.content.Context;
import android.text.TextUtils;

public class SignUpIntractorImp implements SignupIntractor{

    @Override
    public void onSignupSuccess(Context context, String email, String phone, String fName, String lName, String password, onSignupSuccessListner listner) {

        boolean cancel=false;

        // Fields are checked in the order email, phone, first name, last name, password, and only
        // the first empty one (null or zero length) is reported; with email "a@b" and phone "",
        // only onPhoneError fires. cancel stays false, so onSuccess runs when all five are
        // non-empty.
        if (TextUtils.isEmpty(email)){
            listner.onEmailError();

        }else if (TextUtils.isEmpty(phone)){
            listner.onPhoneError();

        }else if ( TextUtils.isEmpty(fName)){
            listner.onFirstNameError();

        }else if (TextUtils.isEmpty(lName)){
            listner.onLastNameError();

        }else if (TextUtils.isEmpty(password)){
            listner.onPasswordError();

        }else  if (!cancel){

            listner.onSuccess(context,email,phone,fName,lName,password);
        }



    }
}
