/*
 * Keeps four boolean flags in their own SharedPreferences file, one key per lookup set. Each set
 * has a public setter and getter, and all of them go through the same two private helpers. A
 * setter can also clear its flag by passing false.
 */
package com.quabemex.app.quabemex.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

/**
 * Remembers which of the four lookup sets the splash screen has saved into SQLite. Each flag is
 * false until its insert reports success.
 */
public class SplashSavedData {

    private static final String SHAREPREFRENCES_SPLASH = "splashSavedData";
    private static final String IS_VEHICLE_MODEL_SAVED = "isvehiclemodelsaved";
    private static final String IS_CAR_WASH_SAVED = "iscarwashsaved";
    private static final String IS_BODY_SHOP_SAVED = "isbodyshopsaved";
    private static final String IS_MANUFACTURER_SAVED = "ismanufacturersaved";

    private static void setFlag(Context context, String key, boolean saved) {
        SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_SPLASH, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getFlag call right after already sees the new value.
        editor.putBoolean(key, saved);
        editor.apply();
    }

    private static boolean getFlag(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_SPLASH, MODE_PRIVATE);
        // A flag that was never set reads as false, so on a fresh install, or after app data is
        // cleared, every set looks unsaved.
        return pref.getBoolean(key, false);
    }

    public static void setIsVehiclemodelSaved(Context context, boolean saved) {
        setFlag(context, IS_VEHICLE_MODEL_SAVED, saved);
    }

    public static boolean isVehicleModelSaved(Context context) {
        return getFlag(context, IS_VEHICLE_MODEL_SAVED);
    }

    public static void setIsCarWashSaved(Context context, boolean saved) {
        setFlag(context, IS_CAR_WASH_SAVED, saved);
    }

    public static boolean isCarWashSaved(Context context) {
        return getFlag(context, IS_CAR_WASH_SAVED);
    }

    public static void setIsBodyShopSaved(Context context, boolean saved) {
        setFlag(context, IS_BODY_SHOP_SAVED, saved);
    }

    public static boolean isBodyShopSaved(Context context) {
        return getFlag(context, IS_BODY_SHOP_SAVED);
    }

    /**
     * Writes the manufacturer flag, which isManufacturerSaved reads back despite the differing
     * name.
     */
    public static void setIsCarManufacturerSaved(Context context, boolean saved) {
        setFlag(context, IS_MANUFACTURER_SAVED, saved);
    }

    public static boolean isManufacturerSaved(Context context) {
        return getFlag(context, IS_MANUFACTURER_SAVED);
    }
}
