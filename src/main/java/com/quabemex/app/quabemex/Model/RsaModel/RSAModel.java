/*
 * Gson target for an answer holding a numeric "code" and an "rsa_packages" list of RsaPackage
 * items, each field bound to its JSON key by SerializedName. The list stays null when that key is
 * absent.
 */
package com.quabemex.app.quabemex.Model.RsaModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RSAModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("rsa_packages")
    @Expose
    private List<RsaPackage> rsaPackages = null;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<RsaPackage> getRsaPackages() {
        return rsaPackages;
    }

    public void setRsaPackages(List<RsaPackage> rsaPackages) {
        this.rsaPackages = rsaPackages;
    }

}
