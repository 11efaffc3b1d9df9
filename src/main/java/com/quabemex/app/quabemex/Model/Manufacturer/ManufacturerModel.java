/*
 * Gson fills the manufacturers list from the response. It stays null, not empty, when the key is
 * absent, so check it before iterating.
 */
package com.quabemex.app.quabemex.Model.Manufacturer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of the manufacturers endpoint.
 */
public class ManufacturerModel {

    @SerializedName("manufacturers")
    @Expose
    private List<Manufacturer> manufacturers = null;

    public List<Manufacturer> getManufacturers() {
        return manufacturers;
    }

}
