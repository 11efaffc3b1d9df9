package com.quabemex.app.quabemex;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Fragment.BottomSheetDiloagfragment.BottomSheet3DialogFragment;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6 and 7 (log in with Facebook / Google) as one screen offers them, through the sign-in
 * stand-ins: the visible fb / google button starts the stand-in's activity for result, whose answer
 * carries a token (the account's e-mail) that goes to the backend. Each subclass runs these on its
 * screen.
 */
public abstract class SocialSignInScreen {

    /** The request code LoginActivity and LoginSignupActitvity start Google sign-in with (RC_SIGN_IN). */
    private static final int RC_SIGN_IN = 100;

    protected abstract Class<? extends AppCompatActivity> screen();

    /** The screen a verified user who has no vehicles reaches from this one. */
    protected abstract Class<? extends Activity> screenWithoutVehicles();

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Test
    public void facebookLogsInVerifiedUserAndLoadsVehicles() throws Exception {
        String phone = account(true, "KA01AB1234");
        Activity a = signIn(true, phone + "@example.com");
        Intent next = awaitStarted(a);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, UserCreadentials.getPhone(a));
        List<Vehicle> vehicles = Utils.getUserVehicleList(a);
        assertEquals(1, vehicles.size());
        assertEquals("KA01AB1234", vehicles.get(0).getRegNum());
    }

    @Test
    public void googleLogsInVerifiedUserWithoutVehicles() throws Exception {
        String phone = account(true, null);
        Activity a = signIn(false, phone + "@example.com");
        Intent next = awaitStarted(a);

        assertEquals(screenWithoutVehicles().getName(), next.getComponent().getClassName());
        assertEquals(phone, UserCreadentials.getPhone(a));
        assertEquals(phone + "@example.com", UserCreadentials.getEmail(a));
    }

    @Test
    public void facebookErrorsOpenSignUpOrOtpSheet() throws Exception {
        serverErrors(true);
    }

    @Test
    public void googleErrorsOpenSignUpOrOtpSheet() throws Exception {
        serverErrors(false);
    }

    /** No token: the user stays on the screen, can try again, and nothing is stored or sent. */
    @Test
    public void cancelledSignInLeavesUserOnScreen() throws Exception {
        for (boolean facebook : new boolean[]{true, false}) {
            ShadowToast.reset();
            Activity a = signIn(facebook, null);
            shadowOf(getMainLooper()).idle();

            assertNull(shadowOf(a).getNextStartedActivity());
            assertEquals("", UserCreadentials.getRememberDigest(a));
            assertEquals(facebook ? null : "Login Failed", ShadowToast.getTextOfLatestToast());
            assertControlsBack(a);
        }
    }

    /**
     * 41 (a token that is no e-mail) opens an empty sign-up; 42 (an unknown address) opens it
     * prefilled with the e-mail and the name the server answered; 43 (an unverified user) stores
     * the user's phone and opens the OTP sheet. Each shows the server's message, stores no user and
     * gives the controls back.
     */
    private void serverErrors(boolean facebook) throws Exception {
        Activity a = signIn(facebook, "not-an-email");
        Intent signUp = awaitStarted(a);
        assertEquals(SingnUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertNull(signUp.getStringExtra("email"));
        assertEquals("Invalid access token", ShadowToast.getTextOfLatestToast());
        assertNothingStored(a);

        String address = "meera.iyer+" + TestSupport.newPhone() + "@example.org";
        a = signIn(facebook, address);
        signUp = awaitStarted(a);
        assertEquals("Please sign up to continue", ShadowToast.getTextOfLatestToast());
        assertNothingStored(a);
        Activity form = Robolectric.buildActivity(SingnUpActivity.class, signUp).setup().get();
        assertEquals(address, ((EditText) form.findViewById(R.id.email)).getText().toString());
        assertEquals("Meera", ((EditText) form.findViewById(R.id.fname)).getText().toString());
        assertEquals("Iyer", ((EditText) form.findViewById(R.id.lname)).getText().toString());

        String phone = account(false, null);
        final AppCompatActivity screen = (AppCompatActivity) signIn(facebook, phone + "@example.com");
        TestSupport.idleUntil(() -> otpSheet(screen) != null);
        assertTrue(otpSheet(screen).getDialog().isShowing());
        assertEquals(phone, UserCreadentials.getPhoneDilog(screen));
        assertEquals("User not activated, OTP sent", ShadowToast.getTextOfLatestToast());
        assertNothingStored(screen);
    }

    private static DialogFragment otpSheet(AppCompatActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheet3DialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static void assertNothingStored(Activity a) {
        assertEquals("", UserCreadentials.getRememberDigest(a));
        assertNull(Utils.getUserVehicleList(a));
        assertControlsBack(a);
    }

    private static void assertControlsBack(Activity a) {
        assertTrue(a.findViewById(R.id.fb).isEnabled());
        assertTrue(a.findViewById(R.id.google).isEnabled());
        assertTrue(a.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
    }

    /**
     * Opens the screen, clicks its fb or google button as a user would and answers the sign-in the
     * stand-in started: RESULT_OK with the token, or RESULT_CANCELED without one when token is null.
     */
    private Activity signIn(boolean facebook, String token) {
        Activity a = Robolectric.buildActivity(screen()).setup().get();
        a.findViewById(facebook ? R.id.fb : R.id.google).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(facebook ? LoginManager.ACTION_LOGIN : Auth.ACTION_SIGN_IN, started.intent.getAction());
        assertEquals(facebook ? LoginManager.REQUEST_CODE : RC_SIGN_IN, started.requestCode);
        shadowOf(a).getNextStartedActivity();
        Intent data = new Intent();
        if (token != null) {
            data.putExtra(facebook ? LoginManager.EXTRA_TOKEN : Auth.EXTRA_ID_TOKEN, token);
            // LoginSignupActitvity toasts the server auth code; Robolectric's Toast fails on a null text.
            data.putExtra(Auth.EXTRA_SERVER_AUTH_CODE, "auth-code");
        }
        shadowOf(a).receiveResult(started.intent, token == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        return a;
    }

    private static Intent awaitStarted(final Activity a) throws Exception {
        TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Signs a user up through the app's ApiServices with the e-mail phone@example.com, verified
     * with the OTP the backend sent unless told otherwise, with one vehicle when reg is given.
     * Stores nothing on the device. Returns the phone.
     */
    private static String account(boolean verified, String reg) throws Exception {
        String phone = TestSupport.newPhone();
        ApiServices api = RetrofitScalarClient.getScalAoiServices();
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("email", phone + "@example.com");
        p.put("first_name", "Asha");
        p.put("last_name", "Rao");
        p.put("password", "secret1");
        api.signUp(p).execute();
        if (verified) {
            p.clear();
            p.put("phone", phone);
            p.put("otp", BackendServer.lastOtp(phone));
            String digest = new JSONObject(api.otpverification(p).execute().body())
                    .getJSONObject("user").getString("remember_digest");
            if (reg != null) {
                p.clear();
                p.put("vehicle[reg_num]", reg);
                p.put("vehicle[vehicle_model_id]", "1");
                p.put("remember_digest", digest);
                api.createVehicle(p).execute();
            }
        }
        return phone;
    }
}
