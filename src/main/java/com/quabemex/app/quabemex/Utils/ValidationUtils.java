package com.quabemex.app.quabemex.Utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.util.Patterns;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Field checks for the forms. A failed check marks its field with setError and returns false;
 * text is checked trimmed. The boolean "required" makes an empty field fail.
 */
public class ValidationUtils {

    private static final String REQUIRED = "This field is required";
    private static final String NO_NETWORK = "No internet connection";

    /** Fails on empty text. */
    public static boolean validateField(EditText editText) {
        return validateGeneralField(editText, REQUIRED);
    }

    /** Fails on empty text, showing the caller's message. */
    public static boolean validateGeneralField(EditText editText, String message) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(message);
            return false;
        }
        return true;
    }

    /** The vehicle model field: fails when nothing was typed or picked. */
    public static boolean validateAutoField(AutoCompleteTextView autoCompleteTextView) {
        return validateGeneralField(autoCompleteTextView, "Select your vehicle model");
    }

    public static boolean validateAddress(EditText editText, boolean required) {
        return !required || validateGeneralField(editText, "Enter your address");
    }

    /** An Indian mobile number: exactly 10 digits. */
    public static boolean validateMobile(EditText editText, boolean required) {
        String phone = editText.getText().toString().trim();
        if (phone.isEmpty()) {
            return !required || validateGeneralField(editText, REQUIRED);
        }
        if (!phone.matches("[0-9]{10}")) {
            editText.setError("Enter a valid 10 digit mobile number");
            return false;
        }
        return true;
    }

    /** The server sets no password rule, so only an empty password fails. */
    public static boolean validatePassword(EditText editText, boolean required) {
        return !required || validateGeneralField(editText, "Enter your password");
    }

    public static boolean isValidMail(String email, EditText editText, Context context) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            editText.setError("Enter a valid e-mail address");
            return false;
        }
        return true;
    }

    /** True when the active network is connected; shows nothing. */
    public static boolean isSimpleNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * As isSimpleNetworkAvailable, but without a network the message replaces the loading text and
     * stays in a snackbar on the layout.
     */
    public static boolean isNetworkAvailable(Context context, Activity activity, View layout, TextView messageTv) {
        if (isSimpleNetworkAvailable(context)) {
            return true;
        }
        messageTv.setText(NO_NETWORK);
        Snackbar.make(layout, NO_NETWORK, Snackbar.LENGTH_INDEFINITE).show();
        return false;
    }
}
