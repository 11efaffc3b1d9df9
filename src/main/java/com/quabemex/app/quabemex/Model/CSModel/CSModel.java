/*
 * Gson model for a reply holding a "code" and a "cs_jobs" array, which is parsed into a list of
 * CsJob. When a key is missing, its field stays null, so callers check both before use.
 */
package com.quabemex.app.quabemex.Model.CSModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CSModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("cs_jobs")
    @Expose
    private List<CsJob> csJobs = null;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<CsJob> getCsJobs() {
        return csJobs;
    }

    public void setCsJobs(List<CsJob> csJobs) {
        this.csJobs = csJobs;
    }

}
