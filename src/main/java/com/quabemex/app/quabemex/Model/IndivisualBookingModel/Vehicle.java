/*
 * Gson model for a booked vehicle, read from "reg_num", "vehicle_model_name" and
 * "vehicle_model_image" into three strings. Each field stays null when its key is missing from the
 * JSON.
 */
package com.quabemex.app.quabemex.Model.IndivisualBookingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vehicle {
    @SerializedName("reg_num")
    @Expose
    private String regNum;
    @SerializedName("vehicle_model_name")
    @Expose
    private String vehicleModelName;
    /**
     * This field has a getter but no setter, so only Gson fills it.
     */
    @SerializedName("vehicle_model_image")
    @Expose
    private String vehicleModelImage;

    public String getRegNum() {
        return regNum;
    }

    public void setRegNum(String regNum) {
        this.regNum = regNum;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getVehicleModelImage() {
        return vehicleModelImage;
    }


}
