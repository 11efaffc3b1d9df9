// Stand-in for the Facebook SDK's com.facebook.login.LoginManager, which cannot be had here.
// Written from this app's calls only; not the vendor's code. A LoginButton click starts an
// activity for result with ACTION_LOGIN and REQUEST_CODE; the result Intent decides the outcome:
// RESULT_OK with a non-empty EXTRA_TOKEN is a login with that token (the account's e-mail),
// anything else is a cancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class LoginManager {

    /** Action of the Intent the LoginButton starts. */
    public static final String ACTION_LOGIN = "com.facebook.login.STAND_IN_LOGIN";
    /** Access token carried by the result Intent. */
    public static final String EXTRA_TOKEN = "com.facebook.login.TOKEN";
    /** Request code of the login activity, recognised by CallbackManager. */
    public static final int REQUEST_CODE = 0xFB01;

    private static final LoginManager instance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** Has the callback hear the outcome of the login activity when CallbackManager gets its result. */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                onLoginResult(resultCode, data, callback);
            }
        });
    }

    private void onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        if (resultCode != Activity.RESULT_OK || token == null || token.isEmpty()) {
            callback.onCancel();
            return;
        }
        AccessToken accessToken = new AccessToken(token);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
    }
}
