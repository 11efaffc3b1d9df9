package com.quabemex.app.quabemex.Model.MyBookingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of the bookings list: code 20 with the user's bookings, 21 when none.
 */
public class MyBookingModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("bookings")
    @Expose
    private List<Booking> bookings = null;

    public Integer getCode() {
        return code;
    }

    public List<Booking> getBookings() {
        return bookings;
    }

}
