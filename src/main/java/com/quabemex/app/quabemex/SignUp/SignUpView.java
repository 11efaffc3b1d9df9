package com.quabemex.app.quabemex.SignUp;

public interface SignUpView {

    void showProgress();

    void hideProgress();

    void setfinish();

    void setfNameError();
    void setlNameError();
    void setEmailError();
    void setPhoneError();
    void setpasswordError();

    /**
     * response_code is the body's code value, for example 20 on success or 40 to 43 with HTTP 422,
     * or 0 when the request failed.
     */
    void snackBarShow(String message, int response_code);

}
