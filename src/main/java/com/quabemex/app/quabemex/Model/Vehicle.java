/*
 * Gson maps one vehicle of the user onto these fields, and each field has a getter and a setter.
 * The same object can be parsed from the endpoint or filled in code, and Gson uses the same key
 * names when it serialises it.
 */
package com.quabemex.app.quabemex.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A vehicle of the user, as the vehicles endpoint returns it and as the app keeps it in its
 * stored vehicle list.
 */
public class Vehicle {

    /**
     * Integer, not int, so a vehicle built in code without setId keeps a null id.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("reg_num")
    @Expose
    private String regNum;
    /**
     * vehicleModelId and vehicleModelName arrive as separate keys, and setting one here does not
     * update the other.
     */
    @SerializedName("vehicle_model_id")
    @Expose
    private Integer vehicleModelId;
    @SerializedName("vehicle_model_name")
    @Expose
    private String vehicleModelName;
    /**
     * A plain name string, not a link to a Manufacturer object.
     */
    @SerializedName("manufacturer_name")
    @Expose
    private String manufacturerName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRegNum() {
        return regNum;
    }

    public void setRegNum(String regNum) {
        this.regNum = regNum;
    }

    public Integer getVehicleModelId() {
        return vehicleModelId;
    }

    public void setVehicleModelId(Integer vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

}
