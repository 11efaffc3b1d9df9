/*
 * Gson model for a reply made of a "code" and a "ds_packages" array, which is read into a list of
 * DsPackage. A missing array leaves dsPackages null rather than empty, so readers test for null
 * first.
 */
package com.quabemex.app.quabemex.Model.DoorStepModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoorStepModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("ds_packages")
    @Expose
    private List<DsPackage> dsPackages = null;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<DsPackage> getDsPackages() {
        return dsPackages;
    }

    public void setDsPackages(List<DsPackage> dsPackages) {
        this.dsPackages = dsPackages;
    }

}
