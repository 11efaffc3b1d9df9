package com.quabemex.app.quabemex.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quabemex.app.quabemex.Adapter.CustomizeService.CustomizeServicePopupAdapter;
import com.quabemex.app.quabemex.Adapter.GcsPackagePopupAdapter;
import com.quabemex.app.quabemex.LoginActivity;
import com.quabemex.app.quabemex.Model.CSModel.CsJob;
import com.quabemex.app.quabemex.Model.CSModel.CsJobCost;
import com.quabemex.app.quabemex.Model.PackageTabModelList.GcsPackageCost;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.R;

import java.util.List;

import static android.content.Context.MODE_PRIVATE;

/**
 * Small app-wide helpers: text, snackbars, the popups shared by several screens, and the values
 * kept between screens (intro seen, OTP phone, coupon, sub total, the user's vehicles and the one
 * picked). String getters return "" until set.
 */
public class Utils {

    private static final String SHAREPREFRENCES_UTILS = "utilsPrefrences";
    private static final String DOT_ACTIVITY_LUNCHED = "dotactivitylunched";
    private static final String OTP_PHONE = "otpphone";
    private static final String COUPON_ID = "couponid";
    private static final String IS_CODE_APPLY = "iscodeapply";
    private static final String SUB_TOTAL = "subtotal";
    private static final String USER_VEHICLE_LIST = "uservehiclelist";
    private static final String SELECTED_SPINNER_VAN = "selectedspinnervan";
    private static final String USER_VEHICLE_ID = "uservehicleid";

    /** The dialog CustomizeYourServicePopup shows; CustomizeServicePopupAdapter dismisses it. */
    public static Dialog dialog;

    private static SharedPreferences pref(Context context) {
        return context.getSharedPreferences(SHAREPREFRENCES_UTILS, MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = pref(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /** Upper-cases the first letter; null and "" come back unchanged. */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void setDotActivityLunch(Context context, boolean lunched) {
        SharedPreferences.Editor editor = pref(context).edit();
        editor.putBoolean(DOT_ACTIVITY_LUNCHED, lunched);
        editor.apply();
    }

    public static boolean isDotActivityLunched(Context context) {
        return pref(context).getBoolean(DOT_ACTIVITY_LUNCHED, false);
    }

    /** The phone a forgot-password OTP was sent to. */
    public static void setOtpPhone(Context context, String phone) {
        putString(context, OTP_PHONE, phone);
    }

    public static String getOtpPhone(Context context) {
        return pref(context).getString(OTP_PHONE, "");
    }

    /** The offer id of the applied coupon and whether one is applied, written together. */
    public static void setCoupon(Context context, String couponId, boolean isApplied) {
        SharedPreferences.Editor editor = pref(context).edit();
        editor.putString(COUPON_ID, couponId);
        editor.putBoolean(IS_CODE_APPLY, isApplied);
        editor.apply();
    }

    public static boolean isCodeApply(Context context) {
        return pref(context).getBoolean(IS_CODE_APPLY, false);
    }

    public static String getCouponCodeId(Context context) {
        return pref(context).getString(COUPON_ID, "");
    }

    public static void setSubTotal(Context context, String subTotal) {
        putString(context, SUB_TOTAL, subTotal);
    }

    public static String getSubTotal(Context context) {
        return pref(context).getString(SUB_TOTAL, "");
    }

    /** The kind of cart item for a booking-type code; an unknown code is returned as it is. */
    public static String setPkgNameInMycart(String bookingType) {
        if (bookingType == null) {
            return "";
        }
        switch (bookingType.toLowerCase()) {
            case "gcs":
                return "Service Package";
            case "was":
                return "Car Wash";
            case "bsb":
                return "Body Shop";
            case "rsa":
                return "Road Side Assistance";
            case "dsb":
                return "Door Step";
            case "csb":
                return "Customise Service";
            default:
                return bookingType;
        }
    }

    /** The number of items in the cart, as text. */
    public static String getCartItem(Context context) {
        return String.valueOf(CartItemAddToList.cartSummaryModelList(context).size());
    }

    /** The user's vehicles, kept as JSON; null until first set. */
    public static void setUserVehicleList(Context context, List<Vehicle> vehicles) {
        putString(context, USER_VEHICLE_LIST, vehicles == null ? null : new Gson().toJson(vehicles));
    }

    public static List<Vehicle> getUserVehicleList(Context context) {
        String json = pref(context).getString(USER_VEHICLE_LIST, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<Vehicle>>() {
        }.getType());
    }

    /** The name of the vehicle the user picked in MainActivity. */
    public static void setSelectedSpinnerVan(Context context, String vehicleName) {
        putString(context, SELECTED_SPINNER_VAN, vehicleName);
    }

    public static String getSelectedSpinnerVan(Context context) {
        return pref(context).getString(SELECTED_SPINNER_VAN, "");
    }

    /** The server id of the vehicle the user picked, sent with a booking. */
    public static void setUserVehicleId(Context context, String vehicleId) {
        putString(context, USER_VEHICLE_ID, vehicleId);
    }

    public static String getUserVehicleId(Context context) {
        return pref(context).getString(USER_VEHICLE_ID, "");
    }

    /**
     * The dealership-type popup for a service package, as on the packages tab. Confirming reaches
     * the listener registered with GcsPackagePopupAdapter.setInterface.
     */
    public static void GcsPackagePopup(Context context, String packagename, String totalprice, String desc, List<GcsPackageCost> list, String id) {
        Dialog dialog = new Dialog(context);
        showPopup(dialog, new GcsPackagePopupAdapter(context, dialog, list, totalprice, packagename, desc, id));
    }

    /**
     * The dealership-type popup for one customise-service job; the dialog is kept in
     * {@link #dialog} for the adapter to dismiss.
     */
    public static void CustomizeYourServicePopup(Context context, String jobName, String jobDesc, List<CsJobCost> costList,
                                                 List<CsJob> csJobList, String id, int position, Button add) {
        dialog = new Dialog(context);
        showPopup(dialog, new CustomizeServicePopupAdapter(context, costList, csJobList, position, jobName, jobDesc, id, add));
    }

    /**
     * Shows a dealership-type list in the popup layout, scrolled to its footer with OK and Cancel,
     * across the full width.
     */
    private static void showPopup(Dialog dialog, RecyclerView.Adapter adapter) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customize_your_service_popup_layout);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /** Tells a user who is not logged in to log in first; Log in opens LoginActivity. */
    public static void showIsUserLoginPopup(final Activity activity) {
        final Dialog loginDialog = new Dialog(activity);
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginDialog.setContentView(R.layout.utils_login_popup_layout);
        loginDialog.findViewById(R.id.utilsLoginBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        });
        loginDialog.findViewById(R.id.utilsLoginCancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
        loginDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
