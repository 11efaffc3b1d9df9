/*
 * Stores the user's profile and session digest in one SharedPreferences file. setUserCredentials
 * writes them together, and each getter reads one key back. The OTP phone lives in the same file
 * under its own key, with its own setter and getter.
 */
package com.quabemex.app.quabemex.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

/**
 * The logged-in user as the server returned it, and the phone number the OTP sheet verifies.
 * Every getter returns "" until set; an empty remember digest means nobody is logged in.
 */
public class UserCreadentials {

    private static final String SHAREPREFRENCES_USER = "userCredentials";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String EMAIL = "email";
    private static final String PHONE = "phone";
    private static final String REMEMBER_DIGEST = "remember_digest";
    private static final String PHONE_DILOG = "phone_dilog";

    /**
     * All five values are written in one apply(), in the order first name, last name, e-mail,
     * phone, remember digest.
     */
    public static void setUserCredentials(Context context, String firstName, String lastName, String email, String phone, String rememberDigest) {
        SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_USER, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Passing null here removes the key, as SharedPreferences.Editor.putString does, so that
        // getter falls back to its default.
        editor.putString(FIRST_NAME, firstName);
        editor.putString(LAST_NAME, lastName);
        editor.putString(EMAIL, email);
        editor.putString(PHONE, phone);
        editor.putString(REMEMBER_DIGEST, rememberDigest);
        // apply() makes the values readable at once in this process and writes them to disk in the
        // background.
        editor.apply();
    }

    public static String getFirstName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_USER, MODE_PRIVATE);
        return pref.getString(FIRST_NAME, "");
    }

    public static String getEmail(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_USER, MODE_PRIVATE);
        return pref.getString(EMAIL, "");
    }

    public static String getPhone(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_USER, MODE_PRIVATE);
        return pref.getString(PHONE, "");
    }

    /**
     * VehicleIntractorImp sends this value as remember_digest to load the user's vehicles.
     */
    public static String getRememberDigest(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_USER, MODE_PRIVATE);
        return pref.getString(REMEMBER_DIGEST, "");
    }

    public static void setPhoneDilog(Context context, String phone) {
        SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_USER, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Written on its own, so a call to setUserCredentials leaves the verified phone as it was,
        // and this setter leaves the login values alone.
        editor.putString(PHONE_DILOG, phone);
        editor.apply();
    }

    public static String getPhoneDilog(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_USER, MODE_PRIVATE);
        return pref.getString(PHONE_DILOG, "");
    }
}
