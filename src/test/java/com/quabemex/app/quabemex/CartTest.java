/*
 * Robolectric tests of the cart screen, the cart summary and the cart's login prompt, plus static
 * helpers that other test classes reuse to create a server vehicle, store a vehicle pick and fill
 * the cart. Cart contents live in local storage (LocalDB flags and the cs_cart table), so each
 * test writes them before building the activity that reads them. Totals are read back as screen
 * text after each delete. The summary's checks run in order (date, then slot, then address) before
 * PaymentMethodActivity opens. Snackbar texts are found by walking the activity's view tree.
 */
package com.quabemex.app.quabemex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.SQliteMethod;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19 (cart) and 20 (cart summary), and the cart's kinds and totals after a delete. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Test
    public void cartShowsKindsDeletesOneAndGoesOnToSummary() throws Exception {
        TestSupport.loggedInUser(ctx);
        serverVehicle(ctx);
        // The cart holds a 3500 package, a 299 wash and a customised job priced 650 authorised and
        // 400 unauthorised. With the type Unauthorised the job counts 400, so 3500 + 299 + 400 =
        // 4199.
        putCart(ctx);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cartBar).performClick();
        // The cart is built from the intent MainActivity started when the cart bar was clicked, so
        // it receives the extras MainActivity put on it.
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = cart.findViewById(R.id.recyclerview);
        assertEquals(3, rows.getChildCount());
        assertEquals("Service Package|General service|3500", row(rows, 0));
        assertEquals("Car Wash|Basic wash|299", row(rows, 1));
        assertEquals("Customise Service|Wheel alignment|400", row(rows, 2));
        assertEquals("4199.0", text(cart, R.id.bottomtotalAmountTv));
        assertEquals("3", text(cart, R.id.totalItemTv));

        // Deleting the wash row takes 4199 - 299 = 3900 and also clears the wash checked flag in
        // LocalDB.
        rows.getChildAt(1).findViewById(R.id.delete).performClick();
        assertEquals("3900.0", text(cart, R.id.bottomtotalAmountTv));
        assertEquals("2", text(cart, R.id.totalItemTv));
        assertFalse(LocalDB.WashpackagesTabDetails.getWashCkecked(ctx));
        assertEquals(2, rows.getAdapter().getItemCount());

        cart.findViewById(R.id.goForwardArrow).performClick();
        // The cart finishes itself as it starts the summary.
        assertEquals(CartSummary.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cart.isFinishing());
    }

    /**
     * Nobody is logged in here, so the forward arrow starts nothing and shows a dialog whose login
     * button opens LoginActivity.
     */
    @Test
    public void cartAsksForLoginWhenNobodyIsLoggedIn() {
        LocalDB.RSADetails.setRSADetails(ctx, "1", "rsa", "999", "rsa basic", "Towing", true);
        // The total is handed in as the "price" extra, matching the single 999 item stored above.
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class, new Intent(ctx, MyCartActivity.class)
                .putExtra("price", "999.0")).setup().get();
        cart.findViewById(R.id.goForwardArrow).performClick();
        assertNull(shadowOf(cart).getNextStartedActivity());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.utilsLoginBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    /** Customised jobs are one cart row each; the customised booking goes only with the last of them. */
    @Test
    public void deletingCustomisedJobsKeepsTheKindUntilTheLastOne() {
        SQliteMethod.insertCsCart(ctx, "wheel alignment", 1, 12, 11, "Alignment", "Authorised", "Unauthorised", "650", "400");
        SQliteMethod.insertCsCart(ctx, "ac service", 2, 22, 21, "Gas top-up", "Authorised", "Unauthorised", "1800", "1200");
        // With the Authorised type, the two jobs count 650 and 1800, which gives the 2450 passed
        // as the price.
        LocalDB.CustomizeService.setDealarshipType(ctx, "Authorised", true);
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class, new Intent(ctx, MyCartActivity.class)
                .putExtra("price", "2450.0")).setup().get();
        RecyclerView rows = cart.findViewById(R.id.recyclerview);

        // Deleting the first job leaves 1800 and one cs_cart row. The customised flag stays set
        // because a job remains.
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        assertTrue(LocalDB.CustomizeService.getIsCsChecked(ctx));
        assertEquals(1, SQliteMethod.getCsItemCount(ctx));
        assertEquals("1800.0", text(cart, R.id.bottomtotalAmountTv));

        // Idling lets the list lay out again after the removal, so child 0 is now the remaining
        // job.
        shadowOf(getMainLooper()).idle();
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        // Deleting the last job clears the customised flag and empties the cart, so the total and
        // the item count drop to zero.
        assertFalse(LocalDB.CustomizeService.getIsCsChecked(ctx));
        assertEquals("0.0", text(cart, R.id.bottomtotalAmountTv));
        assertEquals("0", text(cart, R.id.totalItemTv));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void summaryNeedsDateSlotAndAddressBeforePayment() throws Exception {
        TestSupport.loggedInUser(ctx);
        // The summary shows the stored pick as model/registration, and the full 4199 as both
        // subtotal and total.
        pickVehicle(ctx, serverVehicle(ctx));
        putCart(ctx);
        CartSummary summary = Robolectric.buildActivity(CartSummary.class).setup().get();
        assertEquals("4199.0", text(summary, R.id.sub_total));
        assertEquals("4199.0", text(summary, R.id.totalPriceTv));
        assertEquals("Swift/KA01AB1234", text(summary, R.id.carDetailsTv));
        assertEquals(3, ((RecyclerView) summary.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // Each tap of the forward arrow stops at the first missing choice and says so in a
        // snackbar: the date first, the address later.
        summary.findViewById(R.id.forwardAerrowIv).performClick();
        assertTrue(snackbars(summary).contains("Please Select Date"));

        // The date picker opens on tomorrow, and its minimum date lies after now, so today cannot
        // be chosen.
        summary.findViewById(R.id.timeCard).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = datePicker.getDatePicker();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        assertTrue(picker.getMinDate() > System.currentTimeMillis());
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The expected text is day-month-year without zero padding; Calendar.MONTH counts from
        // zero, hence the +1.
        String date = tomorrow.get(Calendar.DAY_OF_MONTH) + "-" + (tomorrow.get(Calendar.MONTH) + 1) + "-" + tomorrow.get(Calendar.YEAR);
        assertEquals(date, text(summary, R.id.timeTv));

        // Confirming the date opens the slot dialog. Choosing slot2 and OK closes it and shows
        // "slot2".
        Dialog slots = ShadowDialog.getLatestDialog();
        slots.findViewById(R.id.slot2).performClick();
        slots.findViewById(R.id.okCv).performClick();
        assertFalse(slots.isShowing());
        assertEquals("slot2", text(summary, R.id.timeslotTv));

        summary.findViewById(R.id.forwardAerrowIv).performClick();
        assertTrue(snackbars(summary).contains("Please Select User Address"));

        // The address dialog's add button opens a second dialog for label and address. The entered
        // address is shown trimmed of its spaces.
        summary.findViewById(R.id.userAddressCv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addAddressCv).performClick();
        Dialog enter = ShadowDialog.getLatestDialog();
        ((EditText) enter.findViewById(R.id.labelEt)).setText("Home");
        ((EditText) enter.findViewById(R.id.addressEt)).setText(" 12 MG Road, Bengaluru ");
        enter.findViewById(R.id.okCv).performClick();
        assertEquals("12 MG Road, Bengaluru", text(summary, R.id.userAddressTv));

        summary.findViewById(R.id.forwardAerrowIv).performClick();
        // With date, slot and address chosen, the summary starts payment with the total. It also
        // stores the date, the slot number ("2" for slot2), the entered-address flag, the label
        // and the subtotal.
        Intent toPayment = shadowOf(summary).getNextStartedActivity();
        assertEquals(PaymentMethodActivity.class.getName(), toPayment.getComponent().getClassName());
        assertEquals("4199.0", toPayment.getStringExtra("totalPrice"));
        assertEquals(date, LocalDB.ServiceANdCartSummuryDetals.getDate(ctx));
        assertEquals("2", LocalDB.ServiceANdCartSummuryDetals.getSlot(ctx));
        assertTrue(LocalDB.ServiceANdCartSummuryDetals.isEnterAddress(ctx));
        assertEquals("Home", LocalDB.ServiceANdCartSummuryDetals.getEnterLabel(ctx));
        assertEquals("4199.0", Utils.getSubTotal(ctx));
    }

    /** The user's vehicle made on the server and stored as the login paths store the list. */
    static Vehicle serverVehicle(Context ctx) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("remember_digest", UserCreadentials.getRememberDigest(ctx));
        p.put("vehicle[reg_num]", "KA01AB1234");
        p.put("vehicle[vehicle_model_id]", "1");
        String body = RetrofitScalarClient.getScalAoiServices().createVehicle(p).execute().body();
        Vehicle vehicle = new Gson().fromJson(new JSONObject(body).getJSONObject("vehicle").toString(), Vehicle.class);
        Utils.setUserVehicleList(ctx, Collections.singletonList(vehicle));
        return vehicle;
    }

    /** The pick as MainActivity stores it. */
    static void pickVehicle(Context ctx, Vehicle v) {
        // Stores the registration, model id and model name as the chosen vehicle, along with the
        // spinner selection and the vehicle's server id.
        LocalDB.ChooseVehicleClassDetails.setChooseVehicleDetails(ctx, v.getRegNum(), String.valueOf(v.getVehicleModelId()),
                v.getVehicleModelName(), false);
        Utils.setSelectedSpinnerVan(ctx, v.getVehicleModelName());
        Utils.setUserVehicleId(ctx, String.valueOf(v.getId()));
    }

    /** A service package, a wash and a customised job, stored as MainActivity stores picks: 4199 in all. */
    static void putCart(Context ctx) {
        LocalDB.PackageLocalDB.setPackagedetails(ctx, "gcs", "general service", "Authorised", "3500", "1", true);
        LocalDB.WashpackagesTabDetails.setWashPackageDetails(ctx, 1, "basic wash", "was", "299", true);
        SQliteMethod.insertCsCart(ctx, "wheel alignment", 1, 12, 11, "Alignment", "Authorised", "Unauthorised", "650", "400");
        LocalDB.CustomizeService.setDealarshipType(ctx, "Unauthorised", true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the snackbars shown on the activity. */
    static List<String> snackbars(Activity a) {
        // Idles the main looper first, so snackbars posted by a click are on screen before the
        // tree is searched.
        shadowOf(getMainLooper()).idle();
        List<String> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), found);
        return found;
    }

    /**
     * Walks the view tree depth-first, adding the text of every view that carries the design
     * library's snackbar text id.
     */
    private static void collect(View v, List<String> found) {
        if (v.getId() == android.support.design.R.id.snackbar_text) {
            found.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    /**
     * Joins the booking type, name and price of child i with "|". Since i is a child index, only
     * laid-out rows can be read.
     */
    private static String row(RecyclerView rows, int i) {
        View v = rows.getChildAt(i);
        return ((TextView) v.findViewById(R.id.bookingType)).getText() + "|" + ((TextView) v.findViewById(R.id.nameTv)).getText()
                + "|" + ((TextView) v.findViewById(R.id.price)).getText();
    }
}
