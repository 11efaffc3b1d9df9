/*
 * Holds at most one package of each service kind parsed from a booking's JSON: gcs, wash, body
 * shop, rsa, ds and cs, each mapped from its snake_case key. Five of these reuse the classes from
 * the per-service list models, so the same package shape parses both inside those list replies and
 * here. Any key missing from the JSON leaves its field null, so code reading a booking should
 * null-check each getter before use.
 */
package com.quabemex.app.quabemex.Model.IndivisualBookingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quabemex.app.quabemex.Model.BodyShopModel.BodyShopPackage;
import com.quabemex.app.quabemex.Model.CarWashTabModel.WashPackage;
import com.quabemex.app.quabemex.Model.DoorStepModel.DsPackage;
import com.quabemex.app.quabemex.Model.PackageTabModelList.GcsPackage;
import com.quabemex.app.quabemex.Model.RsaModel.RsaPackage;

public class Packages {
    /**
     * This field is of the same GcsPackage type that the package-tab list model imports.
     */
    @SerializedName("gcs_package")
    @Expose
    private GcsPackage gcsPackage;
    @SerializedName("wash_package")
    @Expose
    private WashPackage washPackage;
    @SerializedName("body_shop_package")
    @Expose
    private BodyShopPackage bodyShopPackage;
    @SerializedName("rsa_package")
    @Expose
    private RsaPackage rsaPackage;
    @SerializedName("ds_package")
    @Expose
    private DsPackage dsPackage;
    /**
     * CsPackage is the only type here that comes from this package instead of an import.
     */
    @SerializedName("cs_package")
    @Expose
    private CsPackage csPackage;

    /**
     * Each getter returns the field as parsed, which is null when that service kind is absent from
     * the booking.
     */
    public GcsPackage getGcsPackage() {
        return gcsPackage;
    }

    public void setGcsPackage(GcsPackage gcsPackage) {
        this.gcsPackage = gcsPackage;
    }

    public WashPackage getWashPackage() {
        return washPackage;
    }

    public void setWashPackage(WashPackage washPackage) {
        this.washPackage = washPackage;
    }

    public BodyShopPackage getBodyShopPackage() {
        return bodyShopPackage;
    }

    public void setBodyShopPackage(BodyShopPackage bodyShopPackage) {
        this.bodyShopPackage = bodyShopPackage;
    }

    public RsaPackage getRsaPackage() {
        return rsaPackage;
    }

    public void setRsaPackage(RsaPackage rsaPackage) {
        this.rsaPackage = rsaPackage;
    }

    public DsPackage getDsPackage() {
        return dsPackage;
    }

    public void setDsPackage(DsPackage dsPackage) {
        this.dsPackage = dsPackage;
    }

    public CsPackage getCsPackage() {
        return csPackage;
    }

    public void setCsPackage(CsPackage csPackage) {
        this.csPackage = csPackage;
    }
}
