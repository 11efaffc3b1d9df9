// Stand-in for Razorpay's com.razorpay.Checkout (billing), which cannot be had here. Written from
// this app's calls only; not the vendor's code. It takes no payment: open() answers the activity
// (its PaymentResultListener) with onPaymentError, unpaid. Only a test can make it answer paid,
// by setting the package-private paidPaymentId (no app code or setting can reach it).
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {

    public static final int PAYMENT_NOT_TAKEN = 0;

    /** Payment id a test sets to have open() answer paid with it; null means unpaid. */
    static String paidPaymentId;

    public void open(Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        PaymentResultListener listener = (PaymentResultListener) activity;
        String paymentId = paidPaymentId;
        if (paymentId != null) {
            listener.onPaymentSuccess(paymentId);
        } else {
            listener.onPaymentError(PAYMENT_NOT_TAKEN, "Payment was not completed");
        }
    }
}
