/*
 * Hosts the booking list in R.id.Container and receives its row and pay clicks through listeners
 * set statically on MyBookingAdapter. A row click swaps in the details fragment on the back stack.
 * A pay click opens Checkout, whose result comes back through onPaymentSuccess or onPaymentError.
 * refNo is the state these methods share: onClick sets it before Checkout opens, and
 * onPaymentSuccess later sends it to the server as ref_code.
 */
package com.quabemex.app.quabemex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.quabemex.app.quabemex.Adapter.MyBookingAdapter.MyBookingAdapter;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Fragment.MyBookingFragment.MyBookingDetailsFragment;
import com.quabemex.app.quabemex.Fragment.MyBookingFragment.MyBookingFragment;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's bookings (MyBookingFragment); a booking's row opens its details
 * (MyBookingDetailsFragment, which reads refNo), and its pay button pays for it through Checkout,
 * after which the server is told (payment_update) and the list is loaded again.
 */
public class MyBookingActivity extends AppCompatActivity implements MyBookingAdapter.OnItemClickListner,
        MyBookingAdapter.OnPayClickListner, PaymentResultListener {

    /**
     * The booking last clicked, by its row or by its pay button; each click overwrites it.
     */
    public String refNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_booking);
        getSupportActionBar().setTitle("My Bookings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Registered through static setters on the adapter class, before the list fragment is
        // added.
        MyBookingAdapter.setInterface(this);
        MyBookingAdapter.setPayInterface(this);
        // After recreation the fragment manager restores the fragment already shown, so a new list
        // is added only on first creation and a restored details screen is not replaced.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.Container, new MyBookingFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like Back: it pops the details fragment to return to the list,
                // or leaves the activity.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(String refCode, String date, String price, String name, String image, String id) {
        refNo = refCode;
        // Added to the back stack so that Back returns to the list. Of the click's values, only
        // refCode is used.
        getSupportFragmentManager().beginTransaction().replace(R.id.Container, new MyBookingDetailsFragment())
                .addToBackStack(null).commit();
    }

    /**
     * Opens Checkout for the booking's cost, in paise as PaymentMethodActivity sends it.
     */
    @Override
    public void onClick(String cost, String refno) {
        refNo = refno;
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Merchant Name");
            options.put("description", "Booking " + refno);
            options.put("currency", "INR");
            // For example, cost "499.5" gives 499.5 * 100 = 49950.0, rounded to 49950. A cost that
            // does not parse throws NumberFormatException, which is caught below and shown in a
            // snackbar.
            options.put("amount", String.valueOf(Math.round(Double.parseDouble(cost) * 100)));
            JSONObject preFill = new JSONObject();
            preFill.put("email", UserCreadentials.getEmail(this));
            preFill.put("contact", UserCreadentials.getPhone(this));
            options.put("prefill", preFill);
            new Checkout().open(this, options);
        } catch (Exception e) {
            Utils.showSnackbar(findViewById(R.id.Container), e.getMessage());
        }
    }

    @Override
    public void onPaymentSuccess(String pgKey) {
        ApiServices apiServices = RetrofitScalarClient.getScalAoiServices();
        Map<String, String> params = new HashMap<>();
        params.put("ref_code", refNo);
        params.put("pg_key", pgKey);
        // Only the HTTP status of the answer is checked; its String body is not read.
        Call<String> call = apiServices.paymentUpdate(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    Utils.showSnackbar(findViewById(R.id.Container), "Payment successful");
                    // Replaces whatever the container shows, the details screen included, without
                    // adding to the back stack.
                    getSupportFragmentManager().beginTransaction().replace(R.id.Container, new MyBookingFragment()).commit();
                } else {
                    Utils.showSnackbar(findViewById(R.id.Container), "Payment could not be recorded");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Utils.showSnackbar(findViewById(R.id.Container), "Payment could not be recorded");
            }
        });
    }

    @Override
    public void onPaymentError(int code, String message) {
        // Shows Checkout's own message and leaves refNo as it was.
        Utils.showSnackbar(findViewById(R.id.Container), message);
    }
}
