/*
 * Sign-up presenter contract: validate the form fields, and detach the view on destroy.
 */
package com.quabemex.app.quabemex.SignUp;

import android.content.Context;

public interface SignUpPresenter {

    void validateCredentials(Context context, String email, String phone, String fName, String lName, String password);
    void onDestroy();

}
