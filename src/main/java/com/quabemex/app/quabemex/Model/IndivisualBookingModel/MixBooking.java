package com.quabemex.app.quabemex.Model.IndivisualBookingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One booking with its vehicle and its packages, one Packages entry per booked package.
 */
public class MixBooking {

    @SerializedName("vehicle")
    @Expose
    private Vehicle vehicle;
    @SerializedName("packages")
    @Expose
    private List<Packages> packages = null;

    public Vehicle getVehicle() {
        return vehicle;
    }

    public List<Packages> getPackages() {
        return packages;
    }

}
