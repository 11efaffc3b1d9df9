/*
 * Gson maps one booking summary onto read-only fields. The nested vehicle object is parsed as
 * IndivisualBookingModel.Vehicle, not as the app's Model.Vehicle.
 */
package com.quabemex.app.quabemex.Model.MyBookingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quabemex.app.quabemex.Model.IndivisualBookingModel.Vehicle;

/**
 * One booking of the user as the bookings list shows it.
 */
public class Booking {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("ref_code")
    @Expose
    private String refCode;
    /**
     * Kept as the raw string the server sends; no date parsing happens here.
     */
    @SerializedName("pick_up_date")
    @Expose
    private String pickUpDate;
    /**
     * Held as text, so it must be parsed before any arithmetic.
     */
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("vehicle")
    @Expose
    private Vehicle vehicle;

    public Integer getId() {
        return id;
    }

    public String getRefCode() {
        return refCode;
    }

    public String getPickUpDate() {
        return pickUpDate;
    }

    public String getCost() {
        return cost;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

}
