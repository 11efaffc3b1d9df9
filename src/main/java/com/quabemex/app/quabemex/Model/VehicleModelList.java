package com.quabemex.app.quabemex.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of the vehicles endpoint: code 20 with the user's vehicles, 21 when there are none.
 */
public class VehicleModelList {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("vehicles")
    @Expose
    private List<Vehicle> vehicles = null;

    public Integer getCode() {
        return code;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

}
