/*
 * Runs the payment screen and the confirmation screen under Robolectric against a live test
 * backend, and checks the result both on screen and in the booking the server stored.
 * paymentScreen seeds the stored user, vehicle, cart and summary values and then starts
 * PaymentMethodActivity, so every payment test begins from the same payable amount. book and
 * serverBooking talk to the backend directly: one makes a cash booking for the rating test, the
 * other reads a booking back by its ref. The tests wait on the main looper with
 * TestSupport.idleUntil, because server answers arrive after a click returns.
 * TestSupport.failRequests and PaidCheckout.set change how the next requests and the card checkout
 * end, so both are always reset in finally blocks.
 */
package com.quabemex.app.quabemex;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quabemex.app.quabemex.Model.MyBookingModel.MyBookingModel;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.URLS.Urls;
import com.quabemex.app.quabemex.Utils.CartItemAddToList;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;
import com.razorpay.PaidCheckout;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.quabemex.app.quabemex.CartTest.snackbars;
import static com.quabemex.app.quabemex.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21 (payment) and 22 (confirmation): GST, coupons, cash on delivery, card answered unpaid, rating. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Application context from Robolectric; every LocalDB, Utils and credential call in these
     * tests stores and reads its values through it.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the class; the coupon checks, bookings and the server read-backs below
        // all go to this backend.
        TestSupport.startBackend();
    }

    /** A logged-in user with a server vehicle picked in MainActivity, the cart and the summary's choices. */
    private PaymentMethodActivity paymentScreen() throws Exception {
        // The cart and vehicle exist before MainActivity is set up. The summary values are written
        // after it, so they are the ones in place when PaymentMethodActivity starts.
        TestSupport.loggedInUser(ctx);
        CartTest.serverVehicle(ctx);
        CartTest.putCart(ctx);
        Robolectric.buildActivity(MainActivity.class).setup();
        LocalDB.ServiceANdCartSummuryDetals.setDate(ctx, "5-3-2031");
        LocalDB.ServiceANdCartSummuryDetals.setSlot(ctx, "2");
        LocalDB.ServiceANdCartSummuryDetals.setAddressId(ctx, 0);
        LocalDB.ServiceANdCartSummuryDetals.setEnteePopup(ctx, "Home", "12 MG Road, Bengaluru", true);
        LocalDB.ServiceANdCartSummuryDetals.setUserAddress(ctx, "12 MG Road, Bengaluru");
        // The stored subtotal and the totalPrice extra both carry 4199.0, the base that GST and
        // the coupon are worked from.
        Utils.setSubTotal(ctx, "4199.0");
        return Robolectric.buildActivity(PaymentMethodActivity.class, new Intent(ctx, PaymentMethodActivity.class)
                .putExtra("totalPrice", "4199.0")).setup().get();
    }

    @Test
    public void couponAndCashOnDeliveryBookAndOpenConfirmation() throws Exception {
        PaymentMethodActivity pay = paymentScreen();
        // 18% of 4199 is 755.82, rounded to 756.
        assertEquals("4955.0", text(pay, R.id.amountPayableTv));
        ((EditText) pay.findViewById(R.id.couponEt)).setText("WELCOM");
        // Typing the code starts the check at once, and the field stays disabled until the server
        // answers, so this holds before any idling.
        assertFalse(pay.findViewById(R.id.couponEt).isEnabled());
        // The discount row only becomes visible once the coupon answer has been applied, so the
        // test polls for it.
        TestSupport.idleUntil(() -> pay.findViewById(R.id.couponDiscountView).getVisibility() == View.VISIBLE);
        assertEquals("100.0", text(pay, R.id.couponDiscountTv));
        // The 100 discount takes the payable amount from 4955 to 4855, and the bottom bar must
        // show the same figure.
        assertEquals("4855.0", text(pay, R.id.amountPayableTv));
        assertEquals("4855.0", text(pay, R.id.bottomtotalAmountTv));

        pay.findViewById(R.id.radioCashOnDelivery).performClick();
        // Cash on delivery needs no checkout, so this tap sends the booking. ConfirmationActivity
        // starts only after the booking answer arrives, hence the polling below.
        pay.findViewById(R.id.goForwardArrow).performClick();
        // The one-slot array lets the lambda pass the started intent out of the wait loop.
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(ConfirmationActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("100.0", next[0].getStringExtra("disc"));

        // The booking is read back from the server by the ref extra. This shows what was actually
        // sent: the discounted cost, the cod mode, unpaid status, the coupon name, the address and
        // the three cart packages.
        JSONObject booking = serverBooking(ctx, next[0].getStringExtra("ref"));
        assertEquals("4855.0", booking.getString("cost"));
        assertEquals("cod", booking.getString("payment_mode"));
        assertEquals("unpaid", booking.getString("payment_status"));
        assertEquals("WELCOM", booking.getJSONObject("offer").getString("name"));
        assertEquals("12 MG Road, Bengaluru", booking.getJSONObject("address").getString("description"));
        assertEquals(3, booking.getJSONArray("packages").length());
    }

    @Test
    public void unknownCouponShowsMessageAndLeavesTheAmount() throws Exception {
        PaymentMethodActivity pay = paymentScreen();
        EditText coupon = pay.findViewById(R.id.couponEt);
        coupon.setText("NOSUCH");
        // The field is enabled again once the server has answered, which marks the end of the
        // check.
        TestSupport.idleUntil(coupon::isEnabled);
        assertTrue(snackbars(pay).contains("Offer not valid"));
        assertEquals("4955.0", text(pay, R.id.amountPayableTv));
        // The coupon-applied flag stays off, so no discount reaches the booking.
        assertFalse(Utils.isCodeApply(ctx));
    }

    @Test
    public void cardPaymentIsAnsweredUnpaidAndBooksNothing() throws Exception {
        PaymentMethodActivity pay = paymentScreen();
        // With no payment radio picked, the arrow only shows a message and books nothing.
        pay.findViewById(R.id.goForwardArrow).performClick();
        assertTrue(snackbars(pay).contains("Please Select Payment Method"));

        pay.findViewById(R.id.radiocard).performClick();
        pay.findViewById(R.id.goForwardArrow).performClick();
        // With no payment id set on PaidCheckout, the card flow ends as not completed and no next
        // activity is started.
        assertTrue(snackbars(pay).contains("Payment was not completed"));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // The user's bookings are fetched straight from the server to show that none was made; the
        // check rests on the response code.
        Map<String, String> p = new HashMap<>();
        p.put("remember_digest", UserCreadentials.getRememberDigest(ctx));
        MyBookingModel mine = RetrofitGsonClient.getGsonApiServices().getMyBooking(p).execute().body();
        assertEquals(Integer.valueOf(21), mine.getCode());
    }

    /** Cash on delivery tapped, then card paid: the booking goes as card; a failed booking request says so. */
    @Test
    public void paidCardBooksAsCardAndAFailedBookingIsShown() throws Exception {
        PaymentMethodActivity pay = paymentScreen();
        // Tapping cash and then card leaves card as the chosen method, which the booking's
        // payment_mode confirms later.
        pay.findViewById(R.id.radioCashOnDelivery).performClick();
        pay.findViewById(R.id.radiocard).performClick();
        // With a payment id set, the card checkout ends paid. The outer finally clears it so it
        // does not outlive this test.
        PaidCheckout.set("pay_card_1");
        try {
            // While this switch is on, requests fail. The inner finally turns it off even if the
            // wait throws.
            TestSupport.failRequests(true);
            try {
                pay.findViewById(R.id.goForwardArrow).performClick();
                TestSupport.idleUntil(() -> snackbars(pay).contains("Booking could not be made"));
            } finally {
                TestSupport.failRequests(false);
            }
            // The failed booking opens nothing. The second tap on the arrow then retries with
            // requests working, and that retry is the booking checked below.
            assertNull(shadowOf(pay).getNextStartedActivity());
            pay.findViewById(R.id.goForwardArrow).performClick();
        } finally {
            PaidCheckout.set(null);
        }
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(pay).getNextStartedActivity()) != null);
        JSONObject booking = serverBooking(ctx, next[0].getStringExtra("ref"));
        assertEquals("card", booking.getString("payment_mode"));
        assertEquals("paid", booking.getString("payment_status"));
    }

    @Test
    public void ratingSendsFeedbackClearsTheCartAndReturnsToMain() throws Exception {
        TestSupport.loggedInUser(ctx);
        Vehicle vehicle = CartTest.serverVehicle(ctx);
        // The booking is made straight through the API with book, so ConfirmationActivity gets a
        // real ref without going through the payment screen.
        CartTest.pickVehicle(ctx, vehicle);
        CartTest.putCart(ctx);
        // The coupon flag is set here so the test can check that giving a rating clears it.
        Utils.setCoupon(ctx, "1", true);
        Utils.setSubTotal(ctx, "3500.0");
        LocalDB.ServiceANdCartSummuryDetals.setUserAddress(ctx, "12 MG Road, Bengaluru");
        String ref = book(ctx, vehicle);
        ConfirmationActivity done = Robolectric.buildActivity(ConfirmationActivity.class, new Intent(ctx, ConfirmationActivity.class)
                .putExtra("ref", ref).putExtra("subTotal", "4030.0").putExtra("disc", "100.0")).setup().get();
        assertEquals(ref, text(done, R.id.refCodeTv));
        assertEquals("Swift/KA01AB1234", text(done, R.id.carDetailsTv));
        assertEquals("12 MG Road, Bengaluru", text(done, R.id.userAddressTv));
        assertEquals("3500.0", text(done, R.id.subTotal));
        // 630 is 18% of the 3500 subtotal, and 3500 + 630 gives the 4030 total passed in as the
        // subTotal extra.
        assertEquals("630.0", text(done, R.id.gst));
        assertEquals("4030.0", text(done, R.id.totalPriceTv));

        // Choosing a rating returns to MainActivity at once with CLEAR_TOP, empties the cart and
        // clears the coupon flag. The feedback request finishes later, so the stored rating is
        // polled on the server.
        done.findViewById(R.id.radioGood).performClick();
        Intent main = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(CartItemAddToList.cartSummaryModelList(ctx).isEmpty());
        assertFalse(Utils.isCodeApply(ctx));
        TestSupport.idleUntil(() -> "good".equals(serverBooking(ctx, ref).optString("rating")));
    }

    /** A cash booking of the service package for the vehicle at a new address, as PaymentMethodActivity asks. */
    static String book(Context ctx, Vehicle vehicle) throws Exception {
        // These form fields are the ones PaymentMethodActivity sends for a booking: cash, package
        // 1 at the authorised dealership type, and a new address given by label and description.
        Map<String, String> p = new HashMap<>();
        p.put("remember_digest", UserCreadentials.getRememberDigest(ctx));
        p.put("mix_booking[booking_type]", "gcs,");
        p.put("mix_booking[pick_up_date]", "5-3-2031");
        p.put("mix_booking[slot]", "2");
        p.put("mix_booking[payment_mode]", "cod");
        p.put("mix_booking[cost]", "4030.0");
        p.put("mix_booking[gcs_dealership_type]", "Authorised");
        p.put("mix_booking[gcs_package_id]", "1");
        p.put("mix_booking[vehicle_id]", String.valueOf(vehicle.getId()));
        p.put("address[label]", "Home");
        p.put("address[description]", "12 MG Road, Bengaluru");
        // The scalar client returns the raw body text, which is parsed here for the new booking's
        // ref_code.
        String body = RetrofitScalarClient.getScalAoiServices().mixBooking(p).execute().body();
        return new JSONObject(body).getJSONObject("mix_booking").getString("ref_code");
    }

    /** The booking as the server stored it. */
    static JSONObject serverBooking(Context ctx, String ref) throws Exception {
        // The booking is fetched by ref with a plain OkHttp call, outside the Retrofit clients,
        // with the user's remember digest as a query parameter. The stored mix_booking object is
        // returned.
        HttpUrl url = HttpUrl.get(Urls.BASE_URL + "/api/v1/mix_bookings/" + ref).newBuilder()
                .addQueryParameter("remember_digest", UserCreadentials.getRememberDigest(ctx)).build();
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        return new JSONObject(body).getJSONObject("mix_booking");
    }
}
