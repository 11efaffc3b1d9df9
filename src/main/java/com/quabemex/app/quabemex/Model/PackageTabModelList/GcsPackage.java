/*
 * Gson maps one service package onto read-only fields. Its costs per dealership type are parsed as
 * GcsPackageCost objects and its jobs as Parcelable Job objects. expand is the only settable
 * field, and because it is transient it is never parsed or sent.
 */
package com.quabemex.app.quabemex.Model.PackageTabModelList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One service package with its cost per dealership type and its jobs. expand is list state only.
 */
public class GcsPackage {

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
     * Null, not empty, if the gcs_package_costs key is absent; the jobs list behaves the same way.
     */
    @SerializedName("gcs_package_costs")
    @Expose
    private List<GcsPackageCost> gcsPackageCosts = null;
    @SerializedName("jobs")
    @Expose
    private List<Job> jobs = null;
    /**
     * Starts false on each newly parsed object, because Gson skips transient fields.
     */
    private transient boolean expand;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public List<GcsPackageCost> getGcsPackageCosts() {
        return gcsPackageCosts;
    }

    public List<Job> getJobs() {
        return jobs;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

}
