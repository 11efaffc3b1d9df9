/*
 * Drives the sign-up screen and the OTP bottom sheet under Robolectric against one backend started
 * for the whole class. Each test checks which activity opens next, what UserCreadentials and Utils
 * store on the device, and which messages appear. Tests reach the server both through UI clicks
 * and directly through RetrofitScalarClient to prepare accounts, and they read the OTPs it sent
 * from BackendServer.lastOtp. Requests answer asynchronously, so each test waits with
 * TestSupport.idleUntil before asserting. Both tests that inject request failures switch them off
 * again in a finally block, so later tests can still reach the shared server.
 */
package com.quabemex.app.quabemex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Fragment.BottomSheetDiloagfragment.BottomSheet3DialogFragment;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.SignUp.SignUpPresenterImp;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import backend.BackendServer;
import okhttp3.Request;
import okio.Buffer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 4: sign up, the OTP sheet, and the sign-up screen's field checks and refusals. */
@RunWith(RobolectricTestRunner.class)
public class SignUpOtpTest {

    /**
     * Runs once before any test, so every test in the class shares the same server and its users;
     * each test takes its own phone from TestSupport.newPhone instead of a fixed one.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Test
    public void signUpOpensOtpSheetWhoseOtpStoresUserAndOpensCreateManufacture() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // fill and the click.
        SingnUpActivity activity = Robolectric.buildActivity(SingnUpActivity.class).setup().get();
        String phone = TestSupport.newPhone();
        // The e-mail is built from the phone, so the later checks of both stored values need only
        // one variable.
        fill(activity, "Asha", "Rao", phone + "@example.com", phone, "secret1");
        activity.findViewById(R.id.signup).performClick();

        // The sheet only shows once the sign-up request has answered, so the test waits for it
        // rather than looking it up at once.
        BottomSheet3DialogFragment sheet = awaitSheet(activity);
        // The OTP the server recorded for this phone is the right code; null here would mean
        // sign-up never reached the OTP step.
        String otp = BackendServer.lastOtp(phone);
        assertNotNull("the server sent an OTP", otp);
        type(sheet, R.id.otpET, otp);
        // The OK button belongs to the sheet's dialog, not the activity's view tree, so it is
        // found through getDialog().
        sheet.getDialog().findViewById(R.id.ok).performClick();

        // peek leaves the intent queued, so the getNextStartedActivity below can still read it.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CreateManufactureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, UserCreadentials.getPhone(activity));
        assertEquals(phone + "@example.com", UserCreadentials.getEmail(activity));
        // A non-empty remember digest shows the user was stored as logged in, beyond the phone and
        // e-mail alone.
        assertFalse(UserCreadentials.getRememberDigest(activity).isEmpty());
    }

    /**
     * Sign-up stores the user before the OTP: with the sheet closed, the next start loads the
     * (empty) vehicle list and opens MainActivity, which asks for a vehicle.
     */
    @Test
    public void nextStartAfterTheOtpSheetWasClosedOpensMainThenCreateManufacture() throws Exception {
        SingnUpActivity activity = Robolectric.buildActivity(SingnUpActivity.class).setup().get();
        String phone = TestSupport.newPhone();
        fill(activity, "Asha", "Rao", phone + "@example.com", phone, "secret1");
        activity.findViewById(R.id.signup).performClick();
        // Dismissing the sheet skips OTP entry, so what the next start does depends only on what
        // sign-up already stored.
        awaitSheet(activity).dismiss();

        // A fresh SplashActivity plays the part of the next app start.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the splash has stored the vehicle list, which for this new user is empty but
        // not null.
        TestSupport.idleUntil(() -> Utils.getUserVehicleList(activity) != null);
        // Moves the main looper's clock three seconds ahead, so any start the splash posts with a
        // delay of up to that long gets to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Building MainActivity from the splash's own intent keeps whatever extras that intent
        // carried.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(CreateManufactureActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The sheet's own branches: a wrong OTP, resend, and a user with vehicles going to MainActivity
     * with the server's vehicles put before the one stored on this device.
     */
    @Test
    public void otpSheetMarksWrongOtpResendsAndOpensMainForUserWithVehicles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String phone = userWithVehicle(context);
        // Clears the stored credentials, so the phone and e-mail checks at the end can only pass
        // if the sheet stored them itself.
        UserCreadentials.setUserCredentials(context, "", "", "", "", "");
        // The sheet is shown without arguments, so this stored phone is the one it works with.
        UserCreadentials.setPhoneDilog(context, phone);
        // No OTP is pending for this phone yet, so any code typed before the resend is wrong and
        // the OTP read later must come from the resend.
        assertNull(BackendServer.lastOtp(phone));
        Vehicle local = new Vehicle();
        local.setRegNum("KA05LOCAL");
        // A vehicle kept on the device before the sheet runs; the last assertion expects it after
        // the server's vehicle.
        Utils.setUserVehicleList(context, new ArrayList<>(Collections.singletonList(local)));

        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Shows the sheet directly on a LoginActivity host, without any login request before it.
        new BottomSheet3DialogFragment().show(host.getSupportFragmentManager(), null);
        BottomSheet3DialogFragment sheet = awaitSheet(host);
        EditText otpEt = type(sheet, R.id.otpET, "12345");
        sheet.getDialog().findViewById(R.id.ok).performClick();
        // The error is set only when the server's answer arrives, hence the wait.
        TestSupport.idleUntil(() -> otpEt.getError() != null);
        assertEquals("Wrong otp !", otpEt.getError().toString());

        sheet.getDialog().findViewById(R.id.resendotpTv).performClick();
        // The resend's result is only visible as a toast, which the test polls for.
        TestSupport.idleUntil(() -> "OTP SENT".equals(ShadowToast.getTextOfLatestToast()));
        String otp = BackendServer.lastOtp(phone);
        assertNotNull("resend sent a new OTP", otp);

        type(sheet, R.id.otpET, otp);
        sheet.getDialog().findViewById(R.id.ok).performClick();
        TestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, UserCreadentials.getPhone(context));
        assertEquals(phone + "@example.com", UserCreadentials.getEmail(context));
        // The expected order is the server's vehicle first, then the one stored on the device.
        assertEquals(Arrays.asList("KA01AB1234", "KA05LOCAL"),
                Utils.getUserVehicleList(context).stream().map(Vehicle::getRegNum).collect(Collectors.toList()));
    }

    /** The vehicle list failing after a right OTP hides the sheet's progress and says so. */
    @Test
    public void otpSheetSaysWhenTheVehicleListCannotBeLoaded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String phone = userWithVehicle(context);
        // Only the dialog phone is set; the credentials stored by userWithVehicle stay in place.
        UserCreadentials.setPhoneDilog(context, phone);
        Map<String, String> resend = new HashMap<>();
        resend.put("phone", phone);
        // Sends a resend directly, so the server records an OTP for this phone before the sheet
        // opens.
        RetrofitScalarClient.getScalAoiServices().resendOtp(resend).execute();

        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new BottomSheet3DialogFragment().show(host.getSupportFragmentManager(), null);
        BottomSheet3DialogFragment sheet = awaitSheet(host);
        type(sheet, R.id.otpET, BackendServer.lastOtp(phone));
        try {
            // The count of 1 lets the OTP check succeed, so the failure falls on the vehicle-list
            // request that follows it.
            TestSupport.failRequestsAfter(1);
            sheet.getDialog().findViewById(R.id.ok).performClick();
            TestSupport.idleUntil(() -> "Could not reach the server, please try again".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restores normal requests even if the wait times out, so the shared backend still
            // serves later tests.
            TestSupport.failRequests(false);
        }
        assertEquals(View.GONE, sheet.getDialog().findViewById(R.id.progresbarDilog).getVisibility());
        // No activity was started: the user stays on the login screen.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** Each check marks its own field and sends nothing (no progress, no user on the server). */
    @Test
    public void signUpFieldChecksMarkTheFieldAndStopTheRequest() throws Exception {
        SingnUpActivity activity = Robolectric.buildActivity(SingnUpActivity.class).setup().get();
        String phone = TestSupport.newPhone();
        // Each row breaks exactly one field: an empty first name, an e-mail without an at sign, a
        // phone one digit short, an empty password.
        String[][] cases = {
                {"", "Rao", phone + "@example.com", phone, "secret1"},
                {"Asha", "Rao", "asha.example.com", phone, "secret1"},
                {"Asha", "Rao", phone + "@example.com", phone.substring(1), "secret1"},
                {"Asha", "Rao", phone + "@example.com", phone, ""},
        };
        // marked[i] is the field that row i should flag, in the same order as cases.
        int[] marked = {R.id.fname, R.id.email, R.id.phone, R.id.password};
        for (int i = 0; i < cases.length; i++) {
            // fill clears earlier errors first, so any flag seen below comes from this row's
            // click.
            fill(activity, cases[i]);
            activity.findViewById(R.id.signup).performClick();
            assertNotNull("case " + i, ((EditText) activity.findViewById(marked[i])).getError());
            assertEquals("case " + i, View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        }
        // The presenter's own check of an empty field leaves no progress behind either.
        new SignUpPresenterImp(activity).validateCredentials(activity, "", phone, "Asha", "Rao", "secret1");
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertTrue(activity.findViewById(R.id.signup).isEnabled());
        // Gives any queued work a turn before the server is asked whether an OTP went out.
        TestSupport.idleUntil(() -> true);
        // No OTP for this phone means no sign-up request from any row reached the server.
        assertNull(BackendServer.lastOtp(phone));
    }

    /**
     * A failed request hides the progress and says so; an answer arriving after the presenter's
     * screen has closed (onDestroy) is dropped.
     */
    @Test
    public void signUpSaysWhenTheServerCannotBeReached() throws Exception {
        SingnUpActivity activity = Robolectric.buildActivity(SingnUpActivity.class).setup().get();
        String phone = TestSupport.newPhone();
        fill(activity, "Asha", "Rao", phone + "@example.com", phone, "secret1");
        try {
            // Every request fails while the sign-up is clicked.
            TestSupport.failRequests(true);
            activity.findViewById(R.id.signup).performClick();
            // shows searches the whole window by text, because the message appears in a snackbar.
            TestSupport.idleUntil(() -> shows(activity, "Could not reach the server, please try again"));
        } finally {
            TestSupport.failRequests(false);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertTrue(activity.findViewById(R.id.signup).isEnabled());

        // A second presenter on the same activity, used to check what happens to an answer that
        // arrives late.
        SignUpPresenterImp presenter = new SignUpPresenterImp(activity);
        presenter.validateCredentials(activity, phone + "@example.com", phone, "Asha", "Rao", "secret1");
        // The presenter is destroyed before its request can answer, so the answer must be dropped.
        presenter.onDestroy();
        // Once the server has recorded an OTP, it has the request and its answer is on the way.
        TestSupport.idleUntil(() -> BackendServer.lastOtp(phone) != null);
        // About half a second of sleeps and looper idles lets the late answer arrive and be
        // handled; the test fails if handling it after onDestroy throws.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Passwords go in the form body of sign-up, log-in and reset, never in the URL. */
    @Test
    public void passwordsTravelInTheBodyNotTheUrl() throws Exception {
        // One map serves all three calls; the extra keys do not matter, since only the password is
        // checked.
        Map<String, String> params = new HashMap<>();
        params.put("phone", "9876543210");
        params.put("password", "secret1");
        params.put("new_password", "secret1");
        ApiServices api = RetrofitScalarClient.getScalAoiServices();
        // request() builds the OkHttp request without sending it, so nothing reaches the server.
        for (Request request : Arrays.asList(api.signUp(params).request(), api.login(params).request(), api.resetPassword(params).request())) {
            // A null query means no parameter at all, the password included, is in the URL; the
            // URL itself is the failure message.
            assertNull(request.url().toString(), request.url().query());
            Buffer body = new Buffer();
            // Writes the form-encoded body into a buffer so its text can be searched.
            request.body().writeTo(body);
            assertTrue(body.readUtf8().contains("password=secret1"));
        }
    }

    /** 41 unverified, 42 phone taken, 43 e-mail taken; 40 (bad phone) past the field check. */
    @Test
    public void signUpRefusalsShowTheirMessages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String unverified = TestSupport.newPhone();
        Map<String, String> params = new HashMap<>();
        params.put("phone", unverified);
        params.put("email", unverified + "@example.com");
        params.put("first_name", "Ravi");
        params.put("last_name", "Kumar");
        params.put("password", "secret1");
        // Signs up without verifying, leaving an unverified account for the first row.
        RetrofitScalarClient.getScalAoiServices().signUp(params).execute();
        // A verified account whose phone and e-mail the second and third rows reuse.
        String verified = TestSupport.loggedInUser(context);

        String fresh = TestSupport.newPhone();
        // Each row holds the phone, the e-mail and the expected message; the third row pairs a
        // fresh phone with the verified user's e-mail.
        String[][] cases = {
                {unverified, fresh + "@example.com", "user not activated otp sent"},
                {verified, fresh + "@example.com", "phone number already exist"},
                {fresh, verified + "@example.com", "Email and phone already exist"},
        };
        for (String[] c : cases) {
            // A new activity for each row, so every click starts from a clean screen.
            SingnUpActivity activity = Robolectric.buildActivity(SingnUpActivity.class).setup().get();
            fill(activity, "Asha", "Rao", c[1], c[0], "secret1");
            activity.findViewById(R.id.signup).performClick();
            TestSupport.idleUntil(() -> shows(activity, c[2]));
            assertTrue(activity.findViewById(R.id.signup).isEnabled());
            // No fragments means no OTP sheet was shown for a refusal.
            assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        }
        // The fresh phone was used in the third row, so no OTP for it means that refusal sent
        // none.
        assertNull(BackendServer.lastOtp(fresh));

        SingnUpActivity activity = Robolectric.buildActivity(SingnUpActivity.class).setup().get();
        // The presenter is called directly, because the form's own check would stop a five-digit
        // phone before any request went out.
        new SignUpPresenterImp(activity).validateCredentials(activity, fresh + "@example.com", "12345", "Asha", "Rao", "secret1");
        TestSupport.idleUntil(() -> shows(activity, "invalid phone number"));
    }

    /** A verified user with one vehicle on the server, stored as logged in; returns the phone. */
    static String userWithVehicle(Context context) throws Exception {
        // The vehicle is sent with the logged-in user's remember digest, tying it to this account.
        String phone = TestSupport.loggedInUser(context);
        Map<String, String> vehicle = new HashMap<>();
        vehicle.put("remember_digest", UserCreadentials.getRememberDigest(context));
        vehicle.put("vehicle[reg_num]", "KA01AB1234");
        vehicle.put("vehicle[vehicle_model_id]", "1");
        // A non-200 answer fails here, not in the later assertions that depend on the vehicle.
        assertEquals(200, RetrofitScalarClient.getScalAoiServices().createVehicle(vehicle).execute().code());
        return phone;
    }

    /** Whether a view on the screen (a snackbar) shows this text. */
    static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searching from the decor view also covers views outside the content layout, such as a
        // snackbar.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Waits until the sheet is attached, has its dialog and is showing it; a fragment that is
     * added but not yet showing has no views to look up.
     */
    static BottomSheet3DialogFragment awaitSheet(AppCompatActivity activity) throws Exception {
        TestSupport.idleUntil(() -> sheetOf(activity) != null && sheetOf(activity).getDialog() != null
                && sheetOf(activity).getDialog().isShowing());
        return sheetOf(activity);
    }

    /**
     * Returns the first BottomSheet3DialogFragment attached to the activity, or null when there is
     * none; callers ask again on each poll, because the fragment can appear between checks.
     */
    private static BottomSheet3DialogFragment sheetOf(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheet3DialogFragment) {
                return (BottomSheet3DialogFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Looks the field up in the sheet's dialog and returns it, so callers can read its error
     * later.
     */
    private static EditText type(BottomSheet3DialogFragment sheet, int id, String text) {
        EditText field = sheet.getDialog().findViewById(id);
        field.setText(text);
        return field;
    }

    /**
     * values must follow the order first name, last name, e-mail, phone, password and hold at
     * least five entries.
     */
    private static void fill(SingnUpActivity activity, String... values) {
        int[] ids = {R.id.fname, R.id.lname, R.id.email, R.id.phone, R.id.password};
        for (int i = 0; i < ids.length; i++) {
            EditText field = activity.findViewById(ids[i]);
            // Clearing the old error first keeps a flag left by an earlier case from passing the
            // next case's check.
            field.setError(null);
            field.setText(values[i]);
        }
    }
}
