package com.razorpay;

/** Test-only switch of the billing stand-in: makes Checkout answer paid with this id (null: unpaid again). */
public final class PaidCheckout {

    private PaidCheckout() {
    }

    public static void set(String paymentId) {
        Checkout.paidPaymentId = paymentId;
    }
}
