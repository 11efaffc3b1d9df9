// Stand-in for the Facebook SDK's com.facebook.login.widget.LoginButton, which cannot be had
// here. Written from this app's calls only; not the vendor's code. A click starts
// LoginManager.ACTION_LOGIN for result (LoginManager.REQUEST_CODE) from the activity holding the
// button; the registered callback hears the outcome through CallbackManager.onActivityResult.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Log in with Facebook");
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activityOf(getContext()).startActivityForResult(new Intent(LoginManager.ACTION_LOGIN), LoginManager.REQUEST_CODE);
            }
        });
    }

    /** The stand-in's result Intent carries the token itself, whatever was asked for. */
    public void setReadPermissions(String... permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
