/*
 * Robolectric tests of the bookings screen and the saved-address dialog, run against the backend
 * started once per class. The booking tests build their state with helpers from other test
 * classes: a logged-in user, then a vehicle on the server, then a booking. They then open
 * MyBookingActivity and wait with TestSupport.idleUntil for rows to arrive. Results are checked on
 * screen (row texts, snackbars, toasts, progress bar) and in the server's booking record, read
 * back through PaymentTest.serverBooking.
 */
package com.quabemex.app.quabemex;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.Vehicle;
import com.razorpay.PaidCheckout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.quabemex.app.quabemex.CartTest.snackbars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23 (my bookings: list, details, pay) and 24 (my addresses). */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    /**
     * The order is required: the vehicle is created with the logged-in user's remember digest, and
     * it must exist before it can be booked. Returns the booking's reference number.
     */
    private String userWithBooking() throws Exception {
        TestSupport.loggedInUser(ctx);
        Vehicle vehicle = CartTest.serverVehicle(ctx);
        return PaymentTest.book(ctx, vehicle);
    }

    /**
     * Rows arrive asynchronously, so this waits for the view, its adapter and at least one
     * laid-out child. The details use the same view id, so calling it again after opening a
     * booking waits for the details list.
     */
    private static RecyclerView list(MyBookingActivity a) throws Exception {
        TestSupport.idleUntil(() -> {
            RecyclerView rv = a.findViewById(R.id.recyclerview);
            return rv != null && rv.getAdapter() != null && rv.getChildCount() > 0;
        });
        return a.findViewById(R.id.recyclerview);
    }

    /**
     * Joins the text of each given view in the row with "|". For example, the reference, date,
     * price and model ids give "ref|date|price|model".
     */
    private static String rowText(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
        }
        return s.toString();
    }

    @Test
    public void bookingsListDetailsAndUnpaidPayment() throws Exception {
        String ref = userWithBooking();
        MyBookingActivity bookings = Robolectric.buildActivity(MyBookingActivity.class).setup().get();
        RecyclerView rows = list(bookings);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals(ref + "|5-3-2031|4030.0|Swift", rowText(row, R.id.referenceno, R.id.dateofbooking, R.id.price, R.id.vehiclemodel));

        // No payment id is set on PaidCheckout here, so the checkout does not complete and the
        // server keeps the booking unpaid.
        row.findViewById(R.id.pay).performClick();
        assertTrue(snackbars(bookings).contains("Payment was not completed"));
        assertEquals("unpaid", PaymentTest.serverBooking(ctx, ref).getString("payment_status"));

        // Tapping the card stores the reference on the activity and fills the list with the
        // booking's details: one vehicle row and one package row.
        row.findViewById(R.id.cardview).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(ref, bookings.refNo);
        RecyclerView details = list(bookings);
        TestSupport.idleUntil(() -> details.getChildCount() == 2);
        int[] ids = {R.id.indivisualBookingKindTv, R.id.indivisualBookingNameTv, R.id.indivisualBookingDetailTv};
        assertEquals("Vehicle|Swift|KA01AB1234", rowText(details.getChildAt(0), ids));
        assertEquals("Service Package|General service|3500", rowText(details.getChildAt(1), ids));
    }

    @Test
    public void failedBookingsRequestHidesTheProgressAndSaysSo() throws Exception {
        TestSupport.loggedInUser(ctx);
        // The finally turns request failures off again, so later tests see a working server.
        TestSupport.failRequests(true);
        try {
            MyBookingActivity bookings = Robolectric.buildActivity(MyBookingActivity.class).setup().get();
            TestSupport.idleUntil(() -> "Could not load your bookings".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, bookings.findViewById(R.id.progressBar).getVisibility());
        } finally {
            TestSupport.failRequests(false);
        }
    }

    @Test
    public void paidPaymentIsRecordedOnTheBooking() throws Exception {
        String ref = userWithBooking();
        MyBookingActivity bookings = Robolectric.buildActivity(MyBookingActivity.class).setup().get();
        // The payment id is set only around the click and cleared in finally. The server update is
        // then awaited through the success snackbar.
        PaidCheckout.set("pay_test_1");
        try {
            list(bookings).getChildAt(0).findViewById(R.id.pay).performClick();
        } finally {
            PaidCheckout.set(null);
        }
        TestSupport.idleUntil(() -> snackbars(bookings).contains("Payment successful"));
        assertEquals("paid", PaymentTest.serverBooking(ctx, ref).getString("payment_status"));
        assertEquals("pay_test_1", PaymentTest.serverBooking(ctx, ref).getString("pg_key"));
    }

    @Test
    public void myAddressesListsTheSavedOnes() throws Exception {
        TestSupport.loggedInUser(ctx);
        Vehicle vehicle = CartTest.serverVehicle(ctx);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any booking, the menu finds no saved address. Booking stores the address given
        // with it, so the second click shows a dialog listing it.
        shadowOf(main).clickMenuItem(R.id.myAddresses);
        TestSupport.idleUntil(() -> snackbars(main).contains("No saved address found"));

        PaymentTest.book(ctx, vehicle);
        shadowOf(main).clickMenuItem(R.id.myAddresses);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content view is the list itself, reached as the first child of the content
        // frame.
        RecyclerView rows = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, rows.getAdapter().getItemCount());
        shadowOf(getMainLooper()).idle();
        assertEquals("Home|12 MG Road, Bengaluru", rowText(rows.getChildAt(0), R.id.labelTv, R.id.addressTv));
    }
}
