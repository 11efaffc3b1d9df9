/*
 * Robolectric tests of ForgotPasswordActivity's two steps against the backend. Step one sends the
 * phone; once the server accepts it, the reset button and its fields appear on the same screen.
 * Step two sends the OTP and the new password and finishes the activity on success. The OTP comes
 * from BackendServer.lastOtp for the phone, and outcomes are checked by logging in straight
 * through the Retrofit service. Request failures are switched on with TestSupport.failRequests and
 * always switched off in a finally block.
 */
package com.quabemex.app.quabemex;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Job 8: forgot password, step one (send the OTP) and step two (reset), with their checks and refusals. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordResetTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Test
    public void otpResetsPasswordAndTheNewOneLogsIn() throws Exception {
        String phone = TestSupport.loggedInUser(RuntimeEnvironment.getApplication());
        ForgotPasswordActivity activity = sendOtp(phone);
        // The reset button exists only after the server accepts the phone, so its presence marks
        // step two.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.resetPasswordBtn) != null);

        type(activity, R.id.otpET, BackendServer.lastOtp(phone));
        type(activity, R.id.newPasswordET, "fresh22");
        activity.findViewById(R.id.resetPasswordBtn).performClick();
        TestSupport.idleUntil(activity::isFinishing);

        // Code 20 is a successful login and 40 a wrong password: the new password works and the
        // old secret1 no longer does.
        assertEquals(20, login(phone, "fresh22").getInt("code"));
        assertEquals(40, login(phone, "secret1").getInt("code"));
    }

    /** An unknown phone stays on step one; a wrong OTP (45) shows "Invalid Otp !" and keeps the old password. */
    @Test
    public void unknownPhoneAndWrongOtpAreRefused() throws Exception {
        String unknown = TestSupport.newPhone();
        // For an unknown phone the screen stays on step one, with no reset button and the progress
        // bar hidden.
        ForgotPasswordActivity first = sendOtp(unknown);
        TestSupport.idleUntil(() -> SignUpOtpTest.shows(first, "Check phone Number !"));
        assertNull(first.findViewById(R.id.resetPasswordBtn));
        assertEquals(View.GONE, first.findViewById(R.id.progressBar).getVisibility());

        String phone = TestSupport.loggedInUser(RuntimeEnvironment.getApplication());
        ForgotPasswordActivity activity = sendOtp(phone);
        TestSupport.idleUntil(() -> activity.findViewById(R.id.resetPasswordBtn) != null);
        // A made-up OTP is refused; the activity stays open and the old password still logs in.
        type(activity, R.id.otpET, "12345");
        type(activity, R.id.newPasswordET, "fresh22");
        activity.findViewById(R.id.resetPasswordBtn).performClick();
        TestSupport.idleUntil(() -> "Invalid Otp !".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(20, login(phone, "secret1").getInt("code"));
    }

    /** A failed request on either step hides the progress bar and says so. */
    @Test
    public void failedRequestsHideTheProgressAndSaySo() throws Exception {
        String phone = TestSupport.loggedInUser(RuntimeEnvironment.getApplication());
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(activity, R.id.phoneEt, phone);
        // Both steps run inside one try so the finally always turns failures off. Failures are
        // switched off in between only to reach step two.
        try {
            TestSupport.failRequests(true);
            activity.findViewById(R.id.sendBtn).performClick();
            TestSupport.idleUntil(() -> SignUpOtpTest.shows(activity, "Could not reach the server, please try again"));
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

            TestSupport.failRequests(false);
            activity.findViewById(R.id.sendBtn).performClick();
            TestSupport.idleUntil(() -> activity.findViewById(R.id.resetPasswordBtn) != null);
            type(activity, R.id.otpET, BackendServer.lastOtp(phone));
            type(activity, R.id.newPasswordET, "fresh22");
            TestSupport.failRequests(true);
            activity.findViewById(R.id.resetPasswordBtn).performClick();
            TestSupport.idleUntil(() -> "Could not reach the server, please try again".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.failRequests(false);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertFalse(activity.isFinishing());
    }

    /** A bad phone on step one, and an empty OTP or password on step two, mark their field and send nothing. */
    @Test
    public void fieldChecksMarkTheFieldAndStopTheRequest() throws Exception {
        String phone = TestSupport.loggedInUser(RuntimeEnvironment.getApplication());
        // Dropping the first digit gives an invalid phone, so step one marks the field without
        // showing progress.
        ForgotPasswordActivity activity = sendOtp(phone.substring(1));
        assertNotNull(((EditText) activity.findViewById(R.id.phoneEt)).getError());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        type(activity, R.id.phoneEt, phone);
        activity.findViewById(R.id.sendBtn).performClick();
        TestSupport.idleUntil(() -> activity.findViewById(R.id.resetPasswordBtn) != null);
        // Case 0 leaves the OTP empty and case 1 the password; marked[i] is the field each case
        // must flag.
        String[][] cases = {{"", "fresh22"}, {BackendServer.lastOtp(phone), ""}};
        int[] marked = {R.id.otpET, R.id.newPasswordET};
        for (int i = 0; i < cases.length; i++) {
            type(activity, R.id.otpET, cases[i][0]);
            type(activity, R.id.newPasswordET, cases[i][1]);
            activity.findViewById(R.id.resetPasswordBtn).performClick();
            assertNotNull("case " + i, ((EditText) activity.findViewById(marked[i])).getError());
            assertEquals("case " + i, View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        }
    }

    private static ForgotPasswordActivity sendOtp(String phone) {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(activity, R.id.phoneEt, phone);
        activity.findViewById(R.id.sendBtn).performClick();
        return activity;
    }

    /**
     * Clears any earlier error first, so a later getError check sees only what the newest click
     * set.
     */
    private static void type(ForgotPasswordActivity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setError(null);
        field.setText(text);
    }

    /**
     * Refusals come back as unsuccessful responses with their JSON in the error body, so both
     * paths are parsed to read the "code".
     */
    private static JSONObject login(String phone, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        retrofit2.Response<String> response = RetrofitScalarClient.getScalAoiServices().login(params).execute();
        return new JSONObject(response.isSuccessful() ? response.body() : response.errorBody().string());
    }
}
