package com.quabemex.app.quabemex.Login;

public interface LoginView {
    void showProgress();
    void hideProgress();
    void setUserNameError();
    void setPasswordError();
    void setFinish();
    /**
     * Receives the mobile number and an OTP value.
     */
    public void onOtpDilogeShow(String mobileNo,int verifyOtp);
}
