/*
 * Top-level answer of the package request as Gson parses it: the body's numeric "code" and the
 * "gcs_packages" list. PackageIntractorImp checks the code for 20 or 21, and PackagePresenterImp
 * hands the list to the view.
 */
package com.quabemex.app.quabemex.Model.PackageTabModelList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageTabModelList {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("gcs_packages")
    @Expose
    private List<GcsPackage> gcsPackages = null;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<GcsPackage> getGcsPackages() {
        return gcsPackages;
    }

    public void setGcsPackages(List<GcsPackage> gcsPackages) {
        this.gcsPackages = gcsPackages;
    }

}
