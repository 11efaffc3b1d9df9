// Stand-in for Google Play services' GoogleSignInAccount, which cannot be had here.
// Written from this app's calls only; not the vendor's code.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String idToken;
    private final String serverAuthCode;

    public GoogleSignInAccount(String idToken, String serverAuthCode) {
        this.idToken = idToken;
        this.serverAuthCode = serverAuthCode;
    }

    public String getIdToken() {
        return idToken;
    }

    /** Null unless the sign-in result carried one. */
    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
