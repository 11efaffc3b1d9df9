/*
 * Gson model for a wash-package reply: "code" becomes code, and "wash_packages" becomes a list of
 * WashPackage. The list is null, not empty, when the key is absent, so callers must check it
 * before looping.
 */
package com.quabemex.app.quabemex.Model.CarWashTabModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarWahTabModellist {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("wash_packages")
    @Expose
    private List<WashPackage> washPackages = null;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<WashPackage> getWashPackages() {
        return washPackages;
    }

    public void setWashPackages(List<WashPackage> washPackages) {
        this.washPackages = washPackages;
    }

}
