/*
 * Signs a user in with a phone number and password, with Facebook, or with Google, then loads the
 * user's vehicles and moves on to MainActivity. Phone login goes through the login presenter,
 * which reports back through the LoginView callbacks such as showProgress and onOtpDilogeShow. The
 * social paths send the provider's token to the backend with Retrofit and parse the JSON reply
 * here. On a result code of 20, each path calls the vehicle-list presenter's onResume, and its
 * setItems callback stores the vehicles and starts MainActivity. While a request runs, the login,
 * fb and google buttons and the Facebook LoginButton are disabled, and each result path turns them
 * back on by hand.
 */
package com.quabemex.app.quabemex;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.quabemex.app.quabemex.Login.LoginPresenter;
import com.quabemex.app.quabemex.Login.LoginPresenterImp;
import com.quabemex.app.quabemex.Login.LoginView;
import com.quabemex.app.quabemex.Model.ApiError.GoogleFacebookError;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;
import com.quabemex.app.quabemex.Utils.ValidationUtils;
import com.quabemex.app.quabemex.VehicleList.VehicleIntractorImp;
import com.quabemex.app.quabemex.VehicleList.VehicleListPresenter;
import com.quabemex.app.quabemex.VehicleList.VehicleListPresenterImp;
import com.quabemex.app.quabemex.VehicleList.VehicleListView;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Acts as the LoginView for the login presenter and the VehicleListView for the vehicle presenter.
 * It is also the click listener for every button and the connection-failure listener that
 * enableAutoManage requires.
 */
public class LoginActivity extends AppCompatActivity implements LoginView, View.OnClickListener, VehicleListView, GoogleApiClient.OnConnectionFailedListener {
    private LoginPresenterImp loginPresenterImp;
    private VehicleListPresenter presenter;
    private TextView newUser, forgotPassword;
    private EditText phoneET, passwordEt;
    private Button loginBtn, fb, googleLogin;
    private ProgressBar progressBar;
    private LoginPresenter loginPresenter;
    private Intent intent;
    private MixpanelAPI mixpanel;
    /**
     * Project token passed to MixpanelAPI.getInstance in onCreate; the same instance records the
     * Login, FbLogin and GoogleLogin events and is flushed in onDestroy.
     */
    public static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    private LoginButton loginButton;
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    private String facebookUserName;
    private String facebookAccesstoken;
    private GoogleSignInOptions gso;
    /**
     * Request code that signIn passes to startActivityForResult. onActivityResult hands every
     * result to the Facebook CallbackManager first, and this value alone decides which results are
     * also read as a Google sign-in.
     */
    private int RC_SIGN_IN = 100;
    private SignInButton signInButton;
    private GoogleApiClient mGoogleApiClient;
    private String googleUserName;
    private String googleAccessToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setTitle("Welcome back");
        mixpanel = MixpanelAPI.getInstance(this, MIXPANEL_TOKEN);
        phoneET = findViewById(R.id.phone);
        passwordEt = findViewById(R.id.password);
        loginBtn = findViewById(R.id.login);
        newUser = findViewById(R.id.newuser);
        progressBar = findViewById(R.id.progressBar);
        googleLogin = findViewById(R.id.google);
        forgotPassword = findViewById(R.id.forgotpassword);
        fb = findViewById(R.id.fb);
        fb.setOnClickListener(this);
        googleLogin.setOnClickListener(this);
        newUser.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
        // Built with this activity as its view; validateCredentials results come back through
        // showProgress, the error setters and onOtpDilogeShow.
        loginPresenter = new LoginPresenterImp(this);
        loginPresenterImp = new LoginPresenterImp(this);
        // Its onResume is what every successful login path calls, whether by phone (code 20 in
        // onOtpDilogeShow) or social (code 20 in the response body); setItems then ends the flow.
        presenter = new VehicleListPresenterImp(this, new VehicleIntractorImp(), this);
        // Must receive onActivityResult calls, or the callback registered on loginButton below
        // never fires.
        callbackManager = CallbackManager.Factory.create();
        loginButton = findViewById(R.id.login_button);
        loginButton.setReadPermissions("email");

        // Asking for an ID token bound to the server client id means the returned account carries
        // the token that handleSignInResult passes on to googleLogin.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        signInButton = findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_WIDE);
        signInButton.setScopes(gso.getScopeArray());
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle.
        // Connection failures it cannot resolve go to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        signInButton.setOnClickListener(this);

        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

            }
        };
        // A successful Facebook login continues in getUserDetails and then fbLogin. Cancel and
        // error do nothing here, and the fb tap path never disabled the controls, so nothing needs
        // restoring.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getUserDetails(loginResult);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

            }
        });
    }

    @Override
    public void setUserNameError() {
        phoneET.setError("");
    }

    @Override
    public void setPasswordError() {
        passwordEt.setError("");
    }

    /**
     * Locks every login control so a second request cannot start. The matching unlock is
     * vehicleHideProgress, a non-20 branch of onOtpDilogeShow, or a social response callback.
     */
    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        loginBtn.setClickable(false);
        loginButton.setEnabled(false);
        fb.setClickable(false);
        fb.setEnabled(false);
        googleLogin.setClickable(false);
        googleLogin.setEnabled(false);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void vehicleShowProgress() {

    }

    /**
     * Exact reverse of showProgress: it hides the bar and turns every login control back on.
     */
    @Override
    public void vehicleHideProgress() {
        progressBar.setVisibility(View.GONE);
        loginBtn.setClickable(true);
        loginButton.setEnabled(true);
        fb.setClickable(true);
        fb.setEnabled(true);
        googleLogin.setClickable(true);
        googleLogin.setEnabled(true);
    }

    /**
     * Saves the fetched vehicles for later screens and leaves the login screen. If a list is
     * already stored, the stored entries are appended after the new ones; for example, new [A, B]
     * with stored [C] is saved as [A, B, C]. NEW_TASK with CLEAR_TASK starts MainActivity as a
     * fresh task, so Back cannot return here. finish also closes this activity.
     */
    @Override
    public void setItems(List<Vehicle> Items) {

        if (Utils.getUserVehicleList(this) != null) {
            List<Vehicle> vehicles = new ArrayList<>();
            vehicles = Items;

            vehicles.addAll(Utils.getUserVehicleList(this));
            Utils.setUserVehicleList(this, vehicles);
            startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        } else {
            Utils.setUserVehicleList(this, Items);
            startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }

    }

    @Override
    public void onOtpDilogeShow(String msg, int code) {
        // 20: logged in, 41: phone not verified, others: show the message
        switch (code) {
            // Codes 40 and 42 (and any other, such as 0 for a failed request) show the message in a
            // snackbar, and 41 opens the bottom sheet. Each of them re-enables the controls itself.
            // For 20 the controls stay disabled until vehicleHideProgress.
            case 40:
            default:
                loginBtn.setClickable(true);
                loginButton.setEnabled(true);
                fb.setClickable(true);
                fb.setEnabled(true);
                googleLogin.setClickable(true);
                googleLogin.setEnabled(true);
                Snackbar.make(phoneET, msg, Snackbar.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                break;
            case 41:
                loginBtn.setClickable(true);
                loginButton.setEnabled(true);
                fb.setClickable(true);
                fb.setEnabled(true);
                googleLogin.setClickable(true);
                googleLogin.setEnabled(true);
                BottomSheetDialogFragment bottomSheetDialogFragment = new BottomSheet3DialogFragment();
                bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
                progressBar.setVisibility(View.GONE);
                break;
            case 42:
                loginBtn.setClickable(true);
                loginButton.setEnabled(true);
                fb.setClickable(true);
                fb.setEnabled(true);
                googleLogin.setClickable(true);
                googleLogin.setEnabled(true);
                Snackbar.make(phoneET, msg, Snackbar.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                break;

            case 20:
                // The controls stay locked because the flow continues in the vehicle presenter.
                presenter.onResume();
                break;
        }
    }

    /**
     * Lets the presenter close this screen.
     */
    @Override
    public void setFinish() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * flush sends any queued Mixpanel events before the activity goes away, and stopTracking
     * detaches the token tracker created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mixpanel.flush();
        accessTokenTracker.stopTracking();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook manager first so the LoginButton flow can finish; a
        // Google result then also takes the branch below.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }


    /**
     * Dispatches on the clicked view's id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.newuser:
                intent = new Intent(LoginActivity.this, SingnUpActivity.class);
                startActivity(intent);
                break;
            case R.id.login:
                // && short-circuits, so the password is checked only after the phone passes. With
                // no network this branch does nothing further.
                if (ValidationUtils.validateMobile(phoneET, true) && ValidationUtils.validatePassword(passwordEt, true)) {
                    if (ValidationUtils.isSimpleNetworkAvailable(LoginActivity.this)) {
                        // The trimmed phone is stored with setPhoneDilog before and after the
                        // presenter call. The code-43 social path stores the server's phone the
                        // same way before opening the same bottom sheet.
                        UserCreadentials.setPhoneDilog(this, phoneET.getText().toString().trim());
                        loginPresenter.validateCredentials(this, phoneET.getText().toString().trim(), passwordEt.getText().toString().trim());
                        UserCreadentials.setPhoneDilog(this, phoneET.getText().toString().trim());

                        // Records the raw, untrimmed phone text. A JSONException from put is
                        // swallowed, so analytics can never stop the login.
                        try {
                            JSONObject props = new JSONObject();
                            props.put("phone", phoneET.getText().toString());
                            mixpanel.track("Login", props);
                        } catch (JSONException e) {
                        }
                    }

                }
                break;
            case R.id.forgotpassword:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.fb:

                if (ValidationUtils.isSimpleNetworkAvailable(LoginActivity.this)) {
                    // The custom fb button only forwards the tap to the Facebook LoginButton,
                    // whose registered callback handles the result.
                    loginButton.performClick();
                }

                break;
            case R.id.google:
                if (ValidationUtils.isSimpleNetworkAvailable(LoginActivity.this)) {
                    // The controls are locked before the account chooser opens. handleSignInResult
                    // unlocks them on failure, and googleLogin's callbacks unlock them otherwise.
                    loginBtn.setClickable(false);
                    loginButton.setEnabled(false);
                    fb.setClickable(false);
                    fb.setEnabled(false);
                    googleLogin.setClickable(false);
                    googleLogin.setEnabled(false);
                    signIn();
                }


                break;

        }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Runs a Graph "me" request for the listed fields. onCompleted ignores both the returned JSON
     * and the response, so fbLogin starts once the call completes, using the token taken from
     * loginResult.
     */
    protected void getUserDetails(final LoginResult loginResult) {
        final GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject json_object, GraphResponse response) {

                        fbLogin(loginResult.getAccessToken().getToken());


                        mixpanel.track("FbLogin", new JSONObject());
                    }
                });
        Bundle permission_param = new Bundle();
        permission_param.putString("fields", "id,name,email,picture.width(120).height(120)");
        data_request.setParameters(permission_param);
        data_request.executeAsync();
    }


    /**
     * Opens the Google account chooser; its result comes back through onActivityResult under
     * RC_SIGN_IN.
     */
    public void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    /**
     * On success the account's ID token, not an OAuth access token, is passed to googleLogin. That
     * call sends it in the "access_token" field. On failure a toast is shown and the controls
     * locked by the google tap are released.
     */
    private void handleSignInResult(GoogleSignInResult result) {


        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();

            googleLogin(acct.getIdToken());

            mixpanel.track("GoogleLogin", new JSONObject());
        } else {
            Toast.makeText(this, "Login Failed", Toast.LENGTH_LONG).show();
            loginBtn.setClickable(true);
            loginButton.setEnabled(true);
            fb.setClickable(true);
            fb.setEnabled(true);
            googleLogin.setClickable(true);
            googleLogin.setEnabled(true);
        }

    }

    /**
     * Clears the signed-in Google account on the client so the next tap starts without one cached.
     * The status result is ignored.
     */
    public void googleSignOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {

                    }
                });
    }


    /**
     * Posts the token through the scalar Retrofit client, so the body arrives as a raw String and
     * is parsed here with JSONObject. Status 200 with code 20 stores the user and loads vehicles;
     * any other code in a 200 body does nothing further. Status 422 is decoded into
     * GoogleFacebookError and routed by its code. Any other status has no effect beyond the unlock
     * and the Google sign-out done first.
     */
    private void googleLogin(String accessToken) {
        ApiServices apiServices = RetrofitScalarClient.getScalAoiServices();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        Call<String> call = apiServices.googleLogin(params);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Every response, whatever its status, unlocks the controls and signs out of
                // Google before the body is examined.
                loginBtn.setClickable(true);
                loginButton.setEnabled(true);
                fb.setClickable(true);
                fb.setEnabled(true);
                googleLogin.setClickable(true);
                googleLogin.setEnabled(true);
                googleSignOut();
                if (response.code() == 200) {
                    try {
                        JSONObject object = new JSONObject(response.body());

                        // A missing key in the body, or in "user" further down, throws
                        // JSONException. That is only logged, so the user stays on this screen.
                        if (object.getInt("code") == 20) {
                            JSONObject jsonObject = object.getJSONObject("user");

                            UserCreadentials.setUserCredentials(LoginActivity.this, jsonObject.getString("first_name"),
                                    jsonObject.getString("last_name"), jsonObject.getString("email"), jsonObject.getString("phone"), jsonObject.getString("remember_digest"));

                            presenter.onResume();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 422) {
                    try {
                        // The scalar client's String converter cannot build the error type, so the
                        // Gson Retrofit instance supplies the converter. Empty annotations are
                        // enough for a plain body.
                        Converter<ResponseBody, GoogleFacebookError> errorConverter = RetrofitGsonClient.getRetrofitGsonInstance().responseBodyConverter(GoogleFacebookError.class, new Annotation[0]);
                        GoogleFacebookError error = errorConverter.convert(response.errorBody());
                        // Only the first server message is shown to the user.
                        String msg = error.getErrors().get(0);
                        switch (error.getCode()) {
                            // Codes 41 and 45 send the user to sign-up with nothing filled in.
                            // Code 42 passes the server's email and name as extras, and code 43
                            // stores the server's phone and opens the verification bottom sheet.
                            // Other codes only unlock the controls.
                            case 41:
                                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(LoginActivity.this, SingnUpActivity.class);
                                startActivity(intent);


                                break;
                            case 42:
                                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                                Intent intent1 = new Intent(LoginActivity.this, SingnUpActivity.class);
                                intent1.putExtra("email", error.getResponse().getEmail());
                                intent1.putExtra("name", error.getResponse().getName());
                                startActivity(intent1);

                                break;
                            case 43:

                                UserCreadentials.setPhoneDilog(LoginActivity.this, error.getUser().getPhone());
                                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                                BottomSheetDialogFragment bottomSheetDialogFragment = new BottomSheet3DialogFragment();
                                bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

                                break;
                            case 45:
                                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                                Intent intent2 = new Intent(LoginActivity.this, SingnUpActivity.class);
                                startActivity(intent2);
                                break;

                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }

            // A network failure or an unreadable reply only releases the controls; no message is
            // shown.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loginBtn.setClickable(true);
                loginButton.setEnabled(true);
                fb.setClickable(true);
                fb.setEnabled(true);
                googleLogin.setClickable(true);
                googleLogin.setEnabled(true);
            }
        });


    }

    /**
     * Follows the same protocol as googleLogin. It locks the controls itself, because the fb tap
     * does not, and on every response it logs out of Facebook through LoginManager instead of
     * signing out of Google.
     */
    private void fbLogin(String accessToken) {
        loginBtn.setClickable(false);
        loginButton.setEnabled(false);
        fb.setClickable(false);
        fb.setEnabled(false);
        googleLogin.setClickable(false);
        googleLogin.setEnabled(false);
        ApiServices apiServices = RetrofitScalarClient.getScalAoiServices();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        Call<String> call = apiServices.facebookLogin(params);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                loginBtn.setClickable(true);
                loginButton.setEnabled(true);
                fb.setClickable(true);
                fb.setEnabled(true);
                googleLogin.setClickable(true);
                googleLogin.setEnabled(true);
                LoginManager.getInstance().logOut();
                // Status 200 with code 20 stores the user's names, email, phone and remember
                // digest, then starts vehicle loading. Other codes in the body are ignored.
                if (response.code() == 200) {
                    try {
                        JSONObject object = new JSONObject(response.body());

                        if (object.getInt("code") == 20) {
                            JSONObject jsonObject = object.getJSONObject("user");


                            UserCreadentials.setUserCredentials(LoginActivity.this, jsonObject.getString("first_name"),
                                    jsonObject.getString("last_name"), jsonObject.getString("email"), jsonObject.getString("phone"), jsonObject.getString("remember_digest"));

                            presenter.onResume();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 422) {
                    try {
                        Converter<ResponseBody, GoogleFacebookError> errorConverter = RetrofitGsonClient.getRetrofitGsonInstance().responseBodyConverter(GoogleFacebookError.class, new Annotation[0]);
                        GoogleFacebookError error = errorConverter.convert(response.errorBody());
                        String msg = error.getErrors().get(0);
                        // Same code routing as the Google path: 41 and 45 go to plain sign-up, 42
                        // goes to sign-up prefilled with email and name, and 43 goes to phone
                        // verification.
                        switch (error.getCode()) {
                            case 41:
                                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(LoginActivity.this, SingnUpActivity.class);
                                startActivity(intent);


                                break;
                            case 42:
                                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                                Intent intent1 = new Intent(LoginActivity.this, SingnUpActivity.class);
                                intent1.putExtra("email", error.getResponse().getEmail());
                                intent1.putExtra("name", error.getResponse().getName());
                                startActivity(intent1);

                                break;
                            case 43:

                                UserCreadentials.setPhoneDilog(LoginActivity.this, error.getUser().getPhone());
                                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                                BottomSheetDialogFragment bottomSheetDialogFragment = new BottomSheet3DialogFragment();
                                bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

                                break;
                            case 45:
                                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                                Intent intent2 = new Intent(LoginActivity.this, SingnUpActivity.class);
                                startActivity(intent2);
                                break;

                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            // A failed call only unlocks the controls. The Facebook session is not logged out
            // here, unlike in onResponse.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loginBtn.setClickable(true);
                loginButton.setEnabled(true);
                fb.setClickable(true);
                fb.setEnabled(true);
                googleLogin.setClickable(true);
                googleLogin.setEnabled(true);
            }
        });
    }
}
