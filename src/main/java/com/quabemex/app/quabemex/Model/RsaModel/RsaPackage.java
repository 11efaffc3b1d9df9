/*
 * Gson maps one road-side assistance package onto read-only fields: its text details, three counts
 * held as Integer, and its services as Service name/value pairs. clicked is the only settable
 * field, and being transient, Gson neither fills nor sends it.
 */
package com.quabemex.app.quabemex.Model.RsaModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One road-side assistance package with its services. clicked is list state only.
 */
public class RsaPackage {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Held as text, not a number, so it needs parsing before any calculation.
     */
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("full_description")
    @Expose
    private String fullDescription;
    /**
     * The three counts are Integer, so each is null when its key is missing. Unboxing such a null
     * into an int throws NullPointerException.
     */
    @SerializedName("no_of_services")
    @Expose
    private Integer noOfServices;
    @SerializedName("no_of_wheels")
    @Expose
    private Integer noOfWheels;
    @SerializedName("duration_in_months")
    @Expose
    private Integer durationInMonths;
    /**
     * Null, not empty, when the services key is absent.
     */
    @SerializedName("services")
    @Expose
    private List<Service> services = null;
    private transient boolean clicked;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCost() {
        return cost;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public Integer getNoOfServices() {
        return noOfServices;
    }

    public Integer getNoOfWheels() {
        return noOfWheels;
    }

    public Integer getDurationInMonths() {
        return durationInMonths;
    }

    public List<Service> getServices() {
        return services;
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Changes only this package's flag.
     */
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

}
