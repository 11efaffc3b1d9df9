/*
 * Keeps four date strings, for vehicle, wash, body shop and manufacturer data, in one private
 * SharedPreferences file; each pair of methods writes or reads one key.
 */
package com.quabemex.app.quabemex.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadDateData {

    /**
     * All four keys live in this one file, so clearing it drops every stored date.
     */
    private static final String SHARE_PREFRENCES = "share_prefrences";
    private static final String DATE_VEHICLE = "date_vehicle";
    private static final String DATE_WASH = "date_wash";
    private static final String DATE_BODYSHOP = "date_bodyshop";
    private static final String DATE_MANUFACTURURE = "date_manufacturure";

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a
     * following get sees the new date.
     */
    public static void setDateVehicle(Context context,String date){
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFRENCES,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DATE_VEHICLE,date);
        editor.apply();
    }

    public static String getDateVegicle(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFRENCES,Context.MODE_PRIVATE);
        // Returns an empty string, not null, until setDateVehicle has stored a value.
        return preferences.getString(DATE_VEHICLE,"");
    }

    /**
     * The date is stored as given; no format is checked, so readers must agree on one.
     */
    public static void setDateWash(Context context,String date){
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFRENCES,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DATE_WASH,date);
        editor.apply();
    }

    public static String getDateWash(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFRENCES,Context.MODE_PRIVATE);
        return preferences.getString(DATE_WASH,"");
    }

    /**
     * Passing null removes the key, so getDateBodyshop then falls back to an empty string.
     */
    public static void setDateBodyshop(Context context,String date){
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFRENCES,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DATE_BODYSHOP,date);
        editor.apply();
    }

    public static String getDateBodyshop(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFRENCES,Context.MODE_PRIVATE);
        return preferences.getString(DATE_BODYSHOP,"");
    }

    public static void setDateManufacturure(Context context,String date){
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFRENCES,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DATE_MANUFACTURURE,date);
        editor.apply();
    }

    /**
     * Reads date_manufacturure; the key literal keeps that spelling, so renaming it would hide
     * dates already saved.
     */
    public static String getDateManufacturure(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFRENCES,Context.MODE_PRIVATE);
        return preferences.getString(DATE_MANUFACTURURE,"");
    }
}
