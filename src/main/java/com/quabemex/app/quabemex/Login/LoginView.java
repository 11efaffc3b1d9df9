package com.quabemex.app.quabemex.Login;

public interface LoginView {
    void showProgress();
    void hideProgress();
    void setUserNameError();
    void setPasswordError();
    void setFinish();
    /**
     * Receives the message to show and the body's code.
     */
    public void onOtpDilogeShow(String msg,int code);
}
