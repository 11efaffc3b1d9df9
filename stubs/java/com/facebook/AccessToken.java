// Stand-in for the Facebook SDK's com.facebook.AccessToken, which cannot be had here.
// Written from this app's calls only; not the vendor's code. The token is what the login
// result Intent carried (LoginManager.EXTRA_TOKEN); here it stands for the account's e-mail.
package com.facebook;

public class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /** Replaces the current token and tells every tracker that is still tracking. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = currentAccessToken;
        currentAccessToken = accessToken;
        AccessTokenTracker.notifyChanged(old, accessToken);
    }
}
