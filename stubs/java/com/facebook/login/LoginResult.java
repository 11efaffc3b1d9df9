// Stand-in for the Facebook SDK's com.facebook.login.LoginResult, which cannot be had here.
// Written from this app's calls only; not the vendor's code.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
