// Stand-in for Google Play services' com.google.android.gms.auth.api.Auth, which cannot be had
// here. Written from this app's calls only; not the vendor's code. getSignInIntent gives an
// Intent (ACTION_SIGN_IN) that the app starts for result; the result Intent decides the outcome:
// a non-empty EXTRA_ID_TOKEN is a signed-in account with that ID token (and EXTRA_SERVER_AUTH_CODE
// if carried), anything else a failed sign-in.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {

    /** Action of the sign-in Intent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.STAND_IN_SIGN_IN";
    /** ID token carried by the result Intent. */
    public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.ID_TOKEN";
    /** Server auth code, optionally carried by the result Intent. */
    public static final String EXTRA_SERVER_AUTH_CODE = "com.google.android.gms.auth.SERVER_AUTH_CODE";

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final SignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    public static final class SignInApi {

        private SignInApi() {
        }

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
            if (idToken == null || idToken.isEmpty()) {
                return new GoogleSignInResult(null, new Status(Status.SIGN_IN_FAILED));
            }
            GoogleSignInAccount account = new GoogleSignInAccount(idToken, data.getStringExtra(EXTRA_SERVER_AUTH_CODE));
            return new GoogleSignInResult(account, new Status(Status.SUCCESS));
        }

        /** No session is kept by the stand-in, so signing out always succeeds; answered on the main thread. */
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<>(new Status(Status.SUCCESS), new Handler(Looper.getMainLooper()));
        }
    }
}
