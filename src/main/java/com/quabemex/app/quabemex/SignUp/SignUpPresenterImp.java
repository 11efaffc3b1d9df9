/*
 * Drives sign-up: validateCredentials hands the fields to SignUpIntractorImp, which calls back
 * here with either one field error or onSuccess. onSuccess shows progress and posts the five
 * fields through the scalar Retrofit client, so the body arrives as a String that is parsed with
 * JSONObject. On a code-20 body the returned user's names, email, phone and remember_digest are
 * saved through UserCreadentials; HTTP 422 bodies carry codes 40 to 43 that map to snackbar
 * messages.
 */
package com.quabemex.app.quabemex.SignUp;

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

public class SignUpPresenterImp implements SignUpPresenter,SignupIntractor.onSignupSuccessListner {

    private SignUpView signUpView;
    private SignupIntractor signupIntractor;
    public SignUpPresenterImp(SignUpView signUpView){

        this.signUpView=signUpView;
        // The interactor is created here rather than passed in, so validation always uses
        // SignUpIntractorImp.
        this.signupIntractor = new SignUpIntractorImp();

    }
    @Override
    public void validateCredentials(Context context, String email, String phone, String fName, String lName, String password) {

        signupIntractor.onSignupSuccess(context,email,phone,fName,lName,password,this);

    }

    @Override
    public void onDestroy() {
        this.signUpView=null;
    }

    @Override
    public void onEmailError() {
        // Each field-error callback forwards to the matching view setter; the interactor calls at
        // most one of them per validation.
        signUpView.setEmailError();

    }

    @Override
    public void onPhoneError() {
        signUpView.setPhoneError();

    }

    @Override
    public void onFirstNameError() {
        signUpView.setfNameError();

    }

    @Override
    public void onLastNameError() {
        signUpView.setlNameError();
    }

    @Override
    public void onPasswordError() {
        signUpView.setpasswordError();
    }

    @Override
    public void onSuccess(Context context, String email, String phone, String fName, String lName, String password) {
        // Progress is shown only once the fields have passed, so a field error leaves the form usable.
        if (signUpView != null) {
            signUpView.showProgress();
        }
        setSignUp(context,email,phone,fName,lName,password);
    }

    private void setSignUp(final Context context, String email, String phone, String fName, String lName, String password) {

        ApiServices apiServices = RetrofitScalarClient.getScalAoiServices();

        // Keys are the parameter names the signUp call sends; the values go as entered and are
        // already known to be non-empty.
        Map<String,String> params = new HashMap<>();
        params.put("email",email);
        params.put("phone",phone);
        params.put("first_name",fName);
        params.put("last_name",lName);
        params.put("password",password);

        Call<String> call = apiServices.signUp(params);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // A closed screen (onDestroy) no longer hears of the answer.
                if (signUpView == null) {
                    return;
                }
                // Progress is hidden before the status is checked, so every response, whatever its
                // code, stops the progress display.
                signUpView.hideProgress();
                if (response.code() == 200){
                    try {


                        // The body is a plain String here; a body that is not a JSON object, or
                        // has no "code", throws JSONException, which is only printed.
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");

                        if (code == 20){

                            // The message is shown before the user fields are read, so if one of
                            // them is missing the snackbar still appears but nothing is saved.
                            signUpView.snackBarShow("Successfully LogedIn",code);

                            JSONObject user = jsonObject.getJSONObject("user");
                            String name = user.getString("first_name");
                            String lName = user.getString("last_name");
                            String email = user.getString("email");
                            String phone = user.getString("phone");
                            // remember_digest is what gets stored as the user's token.
                            String token = user.getString("remember_digest");

                            UserCreadentials.setUserCredentials(context,name,lName,email,phone,token);


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if (response.code() == 422){

                    try {
                        // The JSON of a 422 answer is in errorBody, not body; bytes() reads the
                        // raw stream and can throw IOException.
                        JSONObject jsonObject = new JSONObject(new String(response.errorBody().bytes()));
                        int code = jsonObject.getInt("code");

                        // Codes outside 40 to 43 show nothing, and any HTTP status other than 200
                        // or 422 only hides progress.
                        switch (code){
                            case 40:
                                signUpView.snackBarShow("invalid phone number",code);

                                break;
                            case 41:
                                signUpView.snackBarShow("user not activated otp sent",code);

                                break;

                            case 42:
                                signUpView.snackBarShow("phone number already exist",code);

                                break;

                            case 43:
                                signUpView.snackBarShow("Email and phone already exist",code);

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
                if (signUpView != null) {
                    signUpView.hideProgress();
                    // A code of 0 tells the view this was a transport failure rather than a server
                    // code.
                    signUpView.snackBarShow("Could not reach the server, please try again", 0);
                }
            }
        });

    }
}
