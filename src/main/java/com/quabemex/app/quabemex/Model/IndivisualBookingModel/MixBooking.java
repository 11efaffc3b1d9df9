package com.quabemex.app.quabemex.Model.IndivisualBookingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One booking with its vehicle and its packages, one Packages entry per booked package.
 */
public class MixBooking {

    @SerializedName("ref_code")
    @Expose
    private String refCode;
    @SerializedName("pick_up_date")
    @Expose
    private String pickUpDate;
    @SerializedName("slot")
    @Expose
    private String slot;
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("vehicle")
    @Expose
    private Vehicle vehicle;
    @SerializedName("packages")
    @Expose
    private List<Packages> packages = null;

    public String getRefCode() {
        return refCode;
    }

    public String getPickUpDate() {
        return pickUpDate;
    }

    public String getSlot() {
        return slot;
    }

    public String getCost() {
        return cost;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public List<Packages> getPackages() {
        return packages;
    }

}
