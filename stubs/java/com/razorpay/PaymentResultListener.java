// Stand-in for Razorpay's com.razorpay.PaymentResultListener (billing), which cannot be had here.
// Written from this app's calls only; not the vendor's code.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String message);
}
