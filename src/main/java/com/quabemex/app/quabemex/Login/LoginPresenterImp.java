/*
 * Login runs in steps. The view calls validateCredentials, and the interactor checks the fields.
 * It then calls back onUserNameError, onPasswordError or onSucess on this presenter. onSucess
 * starts an asynchronous Retrofit call, and its callback parses the status and body code.
 * onDestroy drops the view, and the checks on loginView below allow for a callback arriving after
 * that.
 */
package com.quabemex.app.quabemex.Login;

import android.content.Context;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.UserCreadentials;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drives login. Validation goes through LoginIntractorImp, then the network call runs, and every
 * answer goes to the view's onOtpDilogeShow with the body's code.
 */
public class LoginPresenterImp implements LoginPresenter, LoginIntractor.onLoginSuccessListner {

    private LoginView loginView;
    private LoginIntractor loginIntractor;

    public LoginPresenterImp(LoginView loginView) {
        this.loginView = loginView;
        // The interactor is made here rather than passed in, so each presenter has its own.
        this.loginIntractor = new LoginIntractorImp();
    }

    @Override
    public void validateCredentials(Context context, String phone, String password) {
        // Passing this as the listener routes the interactor's results to the three callbacks
        // below.
        loginIntractor.onLoginSuccess(context, phone, password, this);
    }

    @Override
    public void onDestroy() {
        // Releases the view once it goes away.
        this.loginView = null;
    }

    @Override
    public void onUserNameError() {
        loginView.setUserNameError();
    }

    @Override
    public void onPasswordError() {
        loginView.setPasswordError();
    }

    /**
     * Progress is shown only once the fields have passed, so a field error leaves the controls
     * usable.
     */
    @Override
    public void onSucess(String phone, String password, Context context) {
        if (loginView != null) {
            loginView.showProgress();
        }
        setLogin(context, phone, password);
    }

    /**
     * Uses the scalar client, so the body arrives as a raw String and is parsed here. Code 20 stores
     * the user before the view hears of it; 40, 41 and 42 come back with HTTP 422.
     */
    private void setLogin(final Context context, String phone, String password) {

        // Form fields "phone" and "password" are sent as given, already checked by the interactor.
        ApiServices apiServices = RetrofitScalarClient.getScalAoiServices();

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);

        Call<String> call = apiServices.login(params);

        // enqueue returns at once, and Retrofit delivers the callbacks on Android's main thread,
        // so the view may be touched from them.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Progress is hidden for every HTTP status, before the status is examined.
                loginView.hideProgress();
                // On 200 only body code 20 reaches the view; any other code, or another HTTP
                // status such as 500, ends with progress hidden and nothing shown.
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // A body without "code" throws JSONException, which is only printed, so
                        // the view hears nothing.
                        int code = jsonObject.getInt("code");

                        if (code == 20) {
                            JSONObject user = jsonObject.getJSONObject("user");
                            // The remember_digest stored here is what other screens test for a
                            // non-empty value to treat the user as logged in.
                            UserCreadentials.setUserCredentials(context, user.getString("first_name"), user.getString("last_name"),
                                    user.getString("email"), user.getString("phone"), user.getString("remember_digest"));

                            // The view receives the numeric code along with the text, so it can
                            // branch on 20.
                            loginView.onOtpDilogeShow("Successfully LogedIn", code);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 422) {

                    try {
                        // errorBody().bytes() consumes the body, so it can be read only once.
                        JSONObject jsonObject = new JSONObject(new String(response.errorBody().bytes()));
                        // Codes outside 40, 41 and 42 fall through the switch and show nothing.
                        int code = jsonObject.getInt("code");

                        switch (code) {
                            case 40:
                                loginView.onOtpDilogeShow("invalid phone number or password", code);
                                break;
                            case 41:
                                loginView.onOtpDilogeShow("user not activated otp sent", code);
                                break;
                            case 42:
                                loginView.onOtpDilogeShow("user not registered", code);
                                break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (loginView != null) {
                    // Code 0 marks a transport failure, apart from every code the server sends.
                    loginView.onOtpDilogeShow("Could not reach the server, please try again", 0);
                }
            }
        });

    }
}
