/*
 * Gson reads one booked customised-service job into three read-only string fields. With no
 * setters, the object only carries what the server sent.
 */
package com.quabemex.app.quabemex.Model.IndivisualBookingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customised-service job as booked: its name, dealership type and cost.
 */
public class CsPackage {

    /**
     * Each field stays null when its key is absent from the JSON.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("dealership_type")
    @Expose
    private String dealershipType;
    @SerializedName("cost")
    @Expose
    private String cost;

    public String getName() {
        return name;
    }

    public String getDealershipType() {
        return dealershipType;
    }

    public String getCost() {
        return cost;
    }

}
