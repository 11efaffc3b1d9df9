/*
 * Entry screen that lets the user sign up, log in with a password, sign in through Facebook or
 * Google, or skip ahead to vehicle setup. Facebook login goes from the fb button to the
 * LoginButton, then through the CallbackManager fed by onActivityResult, then getUserDetails, then
 * fbLogin. Google login goes from signIn to onActivityResult under RC_SIGN_IN, then
 * handleSignInResult, then googleLogin. Both backend calls lock the five buttons while pending,
 * store the returned user through UserCreadentials on success and then call findVehicleList, which
 * picks the next screen using the stored remember digest. A 422 reply is decoded into
 * GoogleFacebookError, and its code chooses between the sign-up screen and a phone bottom sheet.
 */
package com.quabemex.app.quabemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Fragment.BottomSheetDiloagfragment.BottomSheet3DialogFragment;
import com.quabemex.app.quabemex.Model.ApiError.GoogleFacebookError;
import com.quabemex.app.quabemex.Model.VehicleModelList;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;
import com.quabemex.app.quabemex.Utils.ValidationUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Response;

/**
 * Serves as the click listener for the buttons wired in onCreate and as the connection-failure
 * listener that enableAutoManage requires.
 */
public class LoginSignupActitvity extends AppCompatActivity implements View.OnClickListener
        , GoogleApiClient.OnConnectionFailedListener {

    public static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    private Button signup;
    private TextView login;
    /**
     * Set by the first back press and cleared by a Runnable posted 2000 ms later; only a second
     * press while it is still true closes the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private Button fb;
    private Button googleSignIn;
    /**
     * Receives Facebook login results only because onActivityResult forwards every result to it;
     * without that call the callback registered on loginButton never fires.
     */
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    private String id;
    private String name;
    private String email;
    private String birthday;
    private String gender;
    private LoginButton loginButton;
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInOptions gso;
    private SignInButton signInButton;
    /**
     * Request code that onActivityResult compares against to recognise the Google sign-in result;
     * any other code is treated as not Google.
     */
    private int RC_SIGN_IN = 100;
    private Button skipBtn;
    private Intent intent;
    private MixpanelAPI mixpanel;
    /**
     * Made visible while a backend login or vehicle list request is pending and hidden by the
     * callbacks.
     */
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup_actitvity);
        getSupportActionBar().hide();

        // Used only to record which login path succeeded: Facebook in getUserDetails, Google in
        // handleSignInResult.
        mixpanel = MixpanelAPI.getInstance(this,MIXPANEL_TOKEN);
        signup = findViewById(R.id.signUp);
        login = findViewById(R.id.login);
        fb = findViewById(R.id.fb);
        googleSignIn = findViewById(R.id.google);
        skipBtn = findViewById(R.id.skipbtn);
        progressBar = findViewById(R.id.progressBar);

        googleSignIn.setOnClickListener(this);
        signup.setOnClickListener(this);
        login.setOnClickListener(this);
        fb.setOnClickListener(this);
        skipBtn.setOnClickListener(this);

        ///////////////For facebook signinIn/////////////
        callbackManager = CallbackManager.Factory.create();
        loginButton = findViewById(R.id.login_button);
        // Asks Facebook for the email permission along with the login, so the email field
        // requested in getUserDetails can be granted.
        loginButton.setReadPermissions("email");

        //////////For Google Signin//////////


        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.


        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))

                .requestEmail()
                .build();
        signInButton = findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_WIDE);
        // The scopes come from gso, which also asks for an ID token issued for the
        // server_client_id string; that ID token is what googleLogin later sends to the backend.
        signInButton.setScopes(gso.getScopeArray());
        // enableAutoManage ties connecting and disconnecting the client to this activity's
        // lifecycle and sends unresolved connection errors to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        signInButton.setOnClickListener(this);


        ///////// for fb/////////////
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            }
        };

        // Runs only after callbackManager has processed the login result in onActivityResult;
        // success starts the profile request, while cancel and error leave the screen unchanged.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getUserDetails(loginResult);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {

            }
        });


    }

    /**
     * Every result goes to callbackManager first so Facebook can pick out its own request codes;
     * only a result whose request code is RC_SIGN_IN (100) is parsed as a Google sign-in.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        accessTokenTracker.stopTracking();
    }

    /**
     * Example: a press at 0 s shows the toast and sets the flag, and a press at 1.5 s exits; if
     * the second press comes at 2.5 s the Runnable has already cleared the flag, so it only shows
     * the toast again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // A Handler built with no arguments posts to the current thread's looper, here the
            // main thread, so the flag is reset on the UI thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up button goes through the same double-press check as the back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Facebook and Google login start only when ValidationUtils reports a network; otherwise the
     * tap does nothing here. Sign-up, login and skip just open their screens, and skip opens the
     * same CreateManufactureActivity that findVehicleList opens for code 21.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signUp:
                startActivity(new Intent(LoginSignupActitvity.this, SingnUpActivity.class));
                break;
            case R.id.login:
                startActivity(new Intent(LoginSignupActitvity.this, LoginActivity.class));

                break;
            case R.id.fb:
                if (ValidationUtils.isSimpleNetworkAvailable(LoginSignupActitvity.this)) {
                    // Clicking the LoginButton starts the Facebook SDK login, whose result comes
                    // back through onActivityResult to callbackManager.
                    loginButton.performClick();
                }
                break;
            case R.id.google:

                if (ValidationUtils.isSimpleNetworkAvailable(LoginSignupActitvity.this)) {
                    signIn();
                }

                break;

            case R.id.skipbtn:
                startActivity(new Intent(LoginSignupActitvity.this, CreateManufactureActivity.class));
                break;
        }
    }

    /**
     * Asks the Graph API for id, name, email and a 120 by 120 picture, but the completion callback
     * ignores json_object and response. It only passes loginResult's access token string to
     * fbLogin and logs the event, so fbLogin runs after the Graph reply whether or not that reply
     * carried an error.
     */
    protected void getUserDetails(final LoginResult loginResult) {

        GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject json_object, GraphResponse response) {

                        fbLogin(loginResult.getAccessToken().getToken());

                        mixpanel.track("FbLoginLoginSignUpActivity");
                    }
                });
        Bundle permission_param = new Bundle();
        permission_param.putString("fields", "id,name,email,picture.width(120).height(120)");
        data_request.setParameters(permission_param);
        // executeAsync returns at once, and onCompleted runs when the Graph reply arrives.
        data_request.executeAsync();


    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /////////////////////////////////////ForGoogleApis///////////////////////////////////////////////////////////////

    public void signIn() {
        // Opens Google's account picker; the outcome comes back through onActivityResult under
        // RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    /**
     * A successful result passes the account's ID token to googleLogin. Any unsuccessful result,
     * including the user backing out of the picker, shows "Login Failed" and sends nothing to the
     * backend.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully, log in to the backend with the ID token.
            GoogleSignInAccount acct = result.getSignInAccount();
            googleLogin(acct.getIdToken());
            mixpanel.track("GoogleLoginLoginSignupActivity");

            Toast.makeText(LoginSignupActitvity.this, acct.getServerAuthCode(), Toast.LENGTH_SHORT).show();
        } else {
            // Sign-in failed.
            Toast.makeText(LoginSignupActitvity.this, "Login Failed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Signs the client out of Google so the next signIn starts a fresh account choice; googleLogin
     * calls it after every backend reply, and the Status result is not examined.
     */
    public void googleSignOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                    }
                });
    }

    /**
     * Disables and unclicks all five buttons and shows the progress bar so no second login or
     * navigation can start while the request is pending; both callbacks below undo this. The
     * Facebook token is sent under the key access_token.
     */
    private void fbLogin(String token) {

        signup.setClickable(false);
        signup.setEnabled(false);
        login.setClickable(false);
        login.setEnabled(false);
        fb.setClickable(false);
        fb.setEnabled(false);
        googleSignIn.setClickable(false);
        googleSignIn.setEnabled(false);
        skipBtn.setClickable(false);
        skipBtn.setEnabled(false);

        progressBar.setVisibility(View.VISIBLE);
        // The scalar client hands back the body as a raw String, which is parsed by hand with
        // org.json; the 422 branch instead decodes the error body with the Gson client's
        // converter.
        ApiServices services = RetrofitScalarClient.getScalAoiServices();

        Map<String, String> input = new HashMap<>();
        input.put("access_token", token);

        retrofit2.Call<String> call = services.facebookLogin(input);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                signup.setClickable(true);
                signup.setEnabled(true);
                login.setClickable(true);
                login.setEnabled(true);
                fb.setClickable(true);
                fb.setEnabled(true);
                googleSignIn.setClickable(true);
                googleSignIn.setEnabled(true);
                skipBtn.setClickable(true);
                skipBtn.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                // Logs out of the Facebook SDK after every reply, whatever its status, so the next
                // tap on fb begins a new login.
                LoginManager.getInstance().logOut();

                // Only status 200 and 422 are handled; any other status just restores the buttons.
                if (response.code() == 200) {
                    try {

                        JSONObject object = new JSONObject(response.body());
                        // Inside a 200 reply, body code 20 means logged in, and the user's names,
                        // email, phone and remember_digest are stored. Any other code does nothing
                        // more. A missing field throws JSONException, which is only printed, so
                        // the user stays on this screen.
                        if (object.getInt("code") == 20) {
                            JSONObject jsonObject = object.getJSONObject("user");


                            UserCreadentials.setUserCredentials(LoginSignupActitvity.this, jsonObject.getString("first_name"),
                                    jsonObject.getString("last_name"), jsonObject.getString("email"),
                                    jsonObject.getString("phone"), jsonObject.getString("remember_digest"));

                            // The progress bar has already been hidden above and stays hidden
                            // while this request runs; findVehicleList reads the remember_digest
                            // that was just stored.
                            findVehicleList();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 422) {


                    try {
                        // Parse the error body with Retrofit's Gson converter
                        Converter<ResponseBody, GoogleFacebookError> errorConverter =
                                RetrofitGsonClient.getRetrofitGsonInstance()
                                        .responseBodyConverter(GoogleFacebookError.class, new Annotation[0]);

                        // Retrofit does not convert error bodies, so the 422 body is decoded
                        // explicitly; a decoding IOException is caught below and only printed.
                        GoogleFacebookError error = errorConverter.convert(response.errorBody());

                        // Only the first message is shown. An empty errors list makes get(0) throw
                        // IndexOutOfBoundsException, which the IOException handler does not catch.
                        String msg = error.getErrors().get(0);

                        // Codes 41 and 45 open an empty sign-up form, 42 opens it prefilled with
                        // the email and name from the error's response object, and 43 shows the
                        // phone bottom sheet. Any other code shows nothing.
                        switch (error.getCode()) {
                            case 41:
                                {
                                    Toast.makeText(LoginSignupActitvity.this, msg, Toast.LENGTH_SHORT)
                                            .show();

                                    Intent intent = new Intent(LoginSignupActitvity.this, SingnUpActivity.class);

                                    startActivity(intent);
                                }

                                break;

                            case 42:
                                {
                                    Toast.makeText(LoginSignupActitvity.this, msg, Toast.LENGTH_SHORT)
                                            .show();
                                    Intent intent = new Intent(LoginSignupActitvity.this, SingnUpActivity.class);
                                    intent.putExtra("email", error.getResponse().getEmail());
                                    intent.putExtra("name", error.getResponse().getName());

                                    startActivity(intent);
                                }

                                break;

                            case 43:
                                {
                                    // The phone is stored before the sheet is created, so it is
                                    // already saved by the time the sheet opens.
                                    UserCreadentials.setPhoneDilog(LoginSignupActitvity.this, error.getUser().getPhone());
                                    Toast.makeText(LoginSignupActitvity.this, msg, Toast.LENGTH_SHORT).
                                            show();
                                    BottomSheetDialogFragment bottomSheetDialogFragment = new BottomSheet3DialogFragment();
                                    bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
                                }

                                break;

                            case 45:
                                {
                                    Toast.makeText(LoginSignupActitvity.this, msg, Toast.LENGTH_SHORT)
                                            .show();
                                    Intent intent = new Intent(LoginSignupActitvity.this, SingnUpActivity.class);
                                    startActivity(intent);
                                }
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }

            // Enables again the buttons that fbLogin disabled, hides the progress bar and says the
            // request failed.
            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {

                signup.setClickable(true);
                signup.setEnabled(true);
                login.setClickable(true);
                login.setEnabled(true);
                fb.setClickable(true);
                fb.setEnabled(true);
                googleSignIn.setClickable(true);
                googleSignIn.setEnabled(true);
                skipBtn.setClickable(true);
                skipBtn.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LoginSignupActitvity.this, "Could not reach the server, please try again", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Follows the same steps as fbLogin, but posts the Google ID token to the googleLogin endpoint
     * and signs out of Google instead of Facebook after the reply.
     */
    private void googleLogin(String token) {

        signup.setClickable(false);
        signup.setEnabled(false);
        login.setClickable(false);
        login.setEnabled(false);
        fb.setClickable(false);
        fb.setEnabled(false);
        googleSignIn.setClickable(false);
        googleSignIn.setEnabled(false);
        skipBtn.setClickable(false);
        skipBtn.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        ApiServices services = RetrofitScalarClient.getScalAoiServices();

        Map<String, String> input = new HashMap<>();
        input.put("access_token", token);

        retrofit2.Call<String> call = services.googleLogin(input);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {

                signup.setClickable(true);
                signup.setEnabled(true);
                login.setClickable(true);
                login.setEnabled(true);
                fb.setClickable(true);
                fb.setEnabled(true);
                googleSignIn.setClickable(true);
                googleSignIn.setEnabled(true);
                skipBtn.setClickable(true);
                skipBtn.setEnabled(true);
                progressBar.setVisibility(View.GONE);

                // Runs after every reply, success or error, so a failed backend login still clears
                // the Google session.
                googleSignOut();

                if (response.code() == 200) {
                    try {

                        JSONObject object = new JSONObject(response.body());
                        // As in fbLogin, body code 20 stores the user, and other codes or a
                        // JSONException leave the user on this screen.
                        if (object.getInt("code") == 20) {
                            JSONObject jsonObject = object.getJSONObject("user");

                            UserCreadentials.setUserCredentials(LoginSignupActitvity.this, jsonObject.getString("first_name"),
                                    jsonObject.getString("last_name"), jsonObject.getString("email"),
                                    jsonObject.getString("phone"), jsonObject.getString("remember_digest"));
                            // Shown again until findVehicleList gets a reply.
                            progressBar.setVisibility(View.VISIBLE);
                            findVehicleList();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 422) {

                    try {
                        // Parse the error body with Retrofit's Gson converter
                        Converter<ResponseBody, GoogleFacebookError> errorConverter =
                                RetrofitGsonClient.getRetrofitGsonInstance()
                                        .responseBodyConverter(GoogleFacebookError.class, new Annotation[0]);

                        GoogleFacebookError error = errorConverter.convert(response.errorBody());

                        String msg = error.getErrors().get(0);

                        // Same mapping from error code to screen as the 422 branch in fbLogin.
                        switch (error.getCode()) {
                            case 41:
                                {
                                    Toast.makeText(LoginSignupActitvity.this, msg, Toast.LENGTH_SHORT)
                                            .show();

                                    Intent intent = new Intent(LoginSignupActitvity.this, SingnUpActivity.class);

                                    startActivity(intent);
                                }

                                break;

                            case 42:
                                {
                                    Toast.makeText(LoginSignupActitvity.this, msg, Toast.LENGTH_SHORT)
                                            .show();
                                    Intent intent = new Intent(LoginSignupActitvity.this, SingnUpActivity.class);
                                    intent.putExtra("email", error.getResponse().getEmail());
                                    intent.putExtra("name", error.getResponse().getName());

                                    startActivity(intent);
                                }

                                break;

                            case 43:
                                {
                                    UserCreadentials.setPhoneDilog(LoginSignupActitvity.this, error.getUser().getPhone());
                                    Toast.makeText(LoginSignupActitvity.this, msg, Toast.LENGTH_SHORT).
                                            show();
                                    BottomSheetDialogFragment bottomSheetDialogFragment = new BottomSheet3DialogFragment();
                                    bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
                                }

                                break;

                            case 45:
                                {
                                    Toast.makeText(LoginSignupActitvity.this, msg, Toast.LENGTH_SHORT)
                                            .show();
                                    Intent intent = new Intent(LoginSignupActitvity.this, SingnUpActivity.class);
                                    startActivity(intent);
                                }
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }

            // Enables again the buttons that googleLogin disabled, hides the progress bar and says the
            // request failed.
            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {


                signup.setClickable(true);
                signup.setEnabled(true);
                login.setClickable(true);
                login.setEnabled(true);
                fb.setClickable(true);
                fb.setEnabled(true);
                googleSignIn.setClickable(true);
                googleSignIn.setEnabled(true);
                skipBtn.setClickable(true);
                skipBtn.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LoginSignupActitvity.this, "Could not reach the server, please try again", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Sends the stored remember_digest to the vehicle list endpoint. Body code 20 saves the
     * vehicles and opens MainActivity, and code 21 opens CreateManufactureActivity; both clear the
     * task, so back cannot return to this login screen. Any other reply, including a non-2xx
     * status, only hides the progress bar.
     */
    private void findVehicleList() {
        ApiServices apiservices = RetrofitGsonClient.getGsonApiServices();
        Map<String, String> params = new HashMap<>();
        // Reads the digest back from storage, so this must be called only after setUserCredentials
        // has saved it.
        params.put("remember_digest", UserCreadentials.getRememberDigest(this));
        retrofit2.Call<VehicleModelList> call = apiservices.vehicleList(params);
        call.enqueue(new retrofit2.Callback<VehicleModelList>() {
                         @Override
                         public void onResponse(retrofit2.Call<VehicleModelList> call, Response<VehicleModelList> response) {
                             progressBar.setVisibility(View.GONE);
                             if (response.isSuccessful()) {
                                 if (response.code() == 200) {
                                     // Checking isSuccessful and a status of 200 before calling
                                     // getCode keeps this away from the error-body case, where
                                     // body() is null.
                                     if (response.body().getCode() == 20) {

                                         Utils.setUserVehicleList(LoginSignupActitvity.this, response.body().getVehicles());

                                         startActivity(new Intent(LoginSignupActitvity.this,
                                                 MainActivity.class).
                                                 addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                         Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                     } else if (response.body().getCode() == 21) {

                                         startActivity(new Intent(LoginSignupActitvity.this,
                                                 CreateManufactureActivity.class).
                                                 addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                         Intent.FLAG_ACTIVITY_CLEAR_TASK));

                                     }
                                 }
                             }
                         }

                         @Override
                         public void onFailure(retrofit2.Call<VehicleModelList> call, Throwable t) {
                             progressBar.setVisibility(View.GONE);
                             Toast.makeText(LoginSignupActitvity.this, "Could not reach the server, please try again", Toast.LENGTH_SHORT).show();
                         }
                     }
        );
    }


}
