/*
 * Gson model for a body-shop reply: "code" maps to code, and "body_shop_packages" maps to a list
 * of BodyShopPackage. Fields are filled only by Gson or by the setters. @Expose matters only when
 * the Gson instance excludes fields that lack it.
 */
package com.quabemex.app.quabemex.Model.BodyShopModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BodyShopModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("body_shop_packages")
    @Expose
    private List<BodyShopPackage> bodyShopPackages = null;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<BodyShopPackage> getBodyShopPackages() {
        return bodyShopPackages;
    }

    public void setBodyShopPackages(List<BodyShopPackage> bodyShopPackages) {
        this.bodyShopPackages = bodyShopPackages;
    }

}
