/*
 * Gson maps one catalogue entry's JSON object onto this plain bean, filling each field from the
 * key named in its SerializedName. The setters let code build or adjust an entry by hand.
 */
package com.quabemex.app.quabemex.Model.VehicleModelPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One vehicle model of the catalogue with its manufacturer and type.
 */
public class VehicleModel_ {

    /**
     * A boxed Integer, so an absent id stays null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Read from the snake_case key vehicle_type. A key missing from the JSON leaves this field
     * null, as it does for every field here.
     */
    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;
    @SerializedName("manufacturer_name")
    @Expose
    private String manufacturerName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

}
