/*
 * Gson maps one customisable-service job, with its per-dealership costs, onto read-only fields.
 * The only setter is for clicked, a transient flag that Gson never reads or writes.
 */
package com.quabemex.app.quabemex.Model.CSModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One customisable service job with its cost per dealership type. clicked is list state only.
 */
public class CsJob {

    @SerializedName("job_id")
    @Expose
    private Integer jobId;
    @SerializedName("job_name")
    @Expose
    private String jobName;
    @SerializedName("job_description")
    @Expose
    private String jobDescription;
    /**
     * One CsJobCost per dealership type. The list stays null, not empty, when the key is absent.
     */
    @SerializedName("cs_job_costs")
    @Expose
    private List<CsJobCost> csJobCosts = null;
    private transient boolean clicked;

    public Integer getJobId() {
        return jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public List<CsJobCost> getCsJobCosts() {
        return csJobCosts;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

}
