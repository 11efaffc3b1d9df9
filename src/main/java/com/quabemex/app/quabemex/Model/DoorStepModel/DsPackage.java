/*
 * Gson maps one door-step package and its jobs onto read-only fields, with the jobs parsed as Job
 * objects. Only clicked can be set, and Gson skips it because it is transient.
 */
package com.quabemex.app.quabemex.Model.DoorStepModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quabemex.app.quabemex.Model.PackageTabModelList.Job;

import java.util.List;

/**
 * One door-step package with its jobs. clicked is list state only.
 */
public class DsPackage {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    /**
     * Text, not a number, so arithmetic on it needs parsing first.
     */
    @SerializedName("cost")
    @Expose
    private String cost;
    /**
     * Job is Parcelable, so these objects can be put into a Bundle. The list stays null when the
     * jobs key is missing.
     */
    @SerializedName("jobs")
    @Expose
    private List<Job> jobs = null;
    private transient boolean clicked;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getCost() {
        return cost;
    }

    public List<Job> getJobs() {
        return jobs;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

}
