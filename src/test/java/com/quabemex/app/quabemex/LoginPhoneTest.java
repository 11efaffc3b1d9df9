/*
 * Robolectric tests of LoginActivity against the backend. Each test fills phone and password
 * through the login helper, clicks login, and waits with TestSupport.idleUntil for the next
 * activity, a message or the OTP sheet. Stored credentials are blanked before logging in, so the
 * checks see only what this login wrote. Success is checked through UserCreadentials and the
 * stored vehicle list. Refusals are checked through the hidden progress bar, the clickable login
 * button and the absence of any started activity.
 */
package com.quabemex.app.quabemex;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: log in with phone and password (LoginActivity + LoginPresenterImp), its checks and refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Test
    public void loginStoresUserLoadsVehiclesAndOpensMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the credentials after creating the user means the phone, email and vehicles
        // checked below come from this login alone.
        String phone = SignUpOtpTest.userWithVehicle(context);
        UserCreadentials.setUserCredentials(context, "", "", "", "", "");

        LoginActivity activity = login(phone, "secret1");
        // peek leaves the intent queued, so the following getNextStartedActivity can still take
        // it.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(phone, UserCreadentials.getPhone(context));
        assertEquals(phone + "@example.com", UserCreadentials.getEmail(context));
        // The login stored the user's server vehicles locally; here that is the one vehicle
        // registered KA01AB1234.
        List<Vehicle> vehicles = Utils.getUserVehicleList(context);
        assertEquals(1, vehicles.size());
        assertEquals("KA01AB1234", vehicles.get(0).getRegNum());
    }

    /** A user without vehicles: the empty list goes to MainActivity, which sends them on to add one. */
    @Test
    public void loginWithoutVehiclesEndsOnCreateManufacture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String phone = TestSupport.loggedInUser(context);
        UserCreadentials.setUserCredentials(context, "", "", "", "", "");

        LoginActivity activity = login(phone, "secret1");
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertTrue(Utils.getUserVehicleList(context).isEmpty());
        // Building MainActivity from the intent the login started shows that an empty vehicle list
        // sends the user on to CreateManufactureActivity.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(CreateManufactureActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** 40 wrong password and 42 unknown phone show their message; 41 (not verified) opens the OTP sheet. */
    @Test
    public void loginRefusalsShowMessageOrOtpSheet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String verified = TestSupport.loggedInUser(context);
        UserCreadentials.setUserCredentials(context, "", "", "", "", "");

        // Each row holds phone, password and the expected message. The wrong-password row uses a
        // real verified phone, and the unknown row a fresh phone.
        String[][] cases = {
                {verified, "wrong1", "invalid phone number or password"},
                {TestSupport.newPhone(), "secret1", "user not registered"},
        };
        for (String[] c : cases) {
            LoginActivity activity = login(c[0], c[1]);
            TestSupport.idleUntil(() -> SignUpOtpTest.shows(activity, c[2]));
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
            assertTrue(activity.findViewById(R.id.login).isClickable());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // No refused login stored a remember digest, so it is still the blank value set above.
        assertEquals("", UserCreadentials.getRememberDigest(context));

        // The user signs up but never verifies. Their login then opens the OTP sheet, stores the
        // phone for it and makes the server issue an OTP.
        String unverified = TestSupport.newPhone();
        Map<String, String> params = new HashMap<>();
        params.put("phone", unverified);
        params.put("email", unverified + "@example.com");
        params.put("first_name", "Ravi");
        params.put("last_name", "Kumar");
        params.put("password", "secret1");
        RetrofitScalarClient.getScalAoiServices().signUp(params).execute();
        LoginActivity activity = login(unverified, "secret1");
        SignUpOtpTest.awaitSheet(activity);
        assertEquals(unverified, UserCreadentials.getPhoneDilog(context));
        assertNotNull(BackendServer.lastOtp(unverified));
        assertTrue(activity.findViewById(R.id.login).isClickable());
    }

    /** A failed request hides the progress, gives the controls back and says so. */
    @Test
    public void loginSaysWhenTheServerCannotBeReached() throws Exception {
        // Declared outside the try so the checks after the finally can use it; by then failures
        // are switched off.
        LoginActivity activity;
        try {
            TestSupport.failRequests(true);
            activity = login(TestSupport.newPhone(), "secret1");
            TestSupport.idleUntil(() -> SignUpOtpTest.shows(activity, "Could not reach the server, please try again"));
        } finally {
            TestSupport.failRequests(false);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertTrue(activity.findViewById(R.id.login).isClickable());
    }

    /** Empty phone, a phone that is not 10 digits, and an empty password each mark their field and send nothing. */
    @Test
    public void loginFieldChecksMarkTheFieldAndStopTheRequest() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The middle phone has ten characters but only nine digits, so it fails the ten-digit
        // check; marked[i] is the field each case must flag.
        String[][] cases = {{"", "secret1"}, {"98765 4321", "secret1"}, {"9876543210", ""}};
        int[] marked = {R.id.phone, R.id.phone, R.id.password};
        for (int i = 0; i < cases.length; i++) {
            EditText phone = activity.findViewById(R.id.phone);
            EditText password = activity.findViewById(R.id.password);
            phone.setError(null);
            phone.setText(cases[i][0]);
            password.setText(cases[i][1]);
            activity.findViewById(R.id.login).performClick();
            assertNotNull("case " + i, ((EditText) activity.findViewById(marked[i])).getError());
            assertEquals("case " + i, View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
            // The stored dialog phone stays empty, showing the OTP path was never reached.
            assertEquals("case " + i, "", UserCreadentials.getPhoneDilog(activity));
        }
    }

    /**
     * Builds a fresh LoginActivity, fills both fields and clicks login. The request completes
     * asynchronously, so callers wait before checking results.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }
}
