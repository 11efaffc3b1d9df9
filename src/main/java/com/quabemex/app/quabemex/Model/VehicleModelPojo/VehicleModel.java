/*
 * Gson target for an answer with a numeric "code" and a "vehicle_models" list of VehicleModel_
 * items, each field bound to its JSON key by SerializedName. Either field stays null when its key
 * is missing from the body.
 */
package com.quabemex.app.quabemex.Model.VehicleModelPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("vehicle_models")
    @Expose
    private List<VehicleModel_> vehicleModels = null;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<VehicleModel_> getVehicleModels() {
        return vehicleModels;
    }

    public void setVehicleModels(List<VehicleModel_> vehicleModels) {
        this.vehicleModels = vehicleModels;
    }

}
