/*
 * Gson maps one wash package from JSON onto these fields under their @SerializedName keys, and
 * each field also has a setter for filling it in code. jobGroup and image stay as raw delimited
 * strings; no splitting or pairing of job names with images is done in this class.
 */
package com.quabemex.app.quabemex.Model.CarWashTabModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wash package. jobGroup holds the job names split by "/" and image the matching images split
 * by "@%$". clicked is list state only, never JSON.
 */
public class WashPackage {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Text, not a number, so any sum has to parse it first. Gson stores a JSON number here in its
     * string form.
     */
    @SerializedName("cost")
    @Expose
    private String cost;
    /**
     * Unsplit, so a value such as "Wash/Wax" is one string here until a reader splits it on "/".
     */
    @SerializedName("job_group")
    @Expose
    private String jobGroup;
    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;
    @SerializedName("full_description")
    @Expose
    private String fullDescription;
    /**
     * Held as an Integer, unlike fullDescription, so Gson parses the short_description value as a
     * number. It is null when the key is absent.
     */
    @SerializedName("short_description")
    @Expose
    private Integer shortDescription;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Marked transient, so Gson neither fills nor sends it; every newly parsed package starts with
     * false.
     */
    private transient boolean clicked;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getJobGroup() {
        return jobGroup;
    }

    public void setJobGroup(String jobGroup) {
        this.jobGroup = jobGroup;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public Integer getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(Integer shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Changes this package's flag only; other packages in a list keep their own values.
     */
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

}
