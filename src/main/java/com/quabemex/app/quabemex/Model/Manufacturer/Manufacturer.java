/*
 * Gson maps one manufacturer's id, name and image onto these fields, and the setters let code
 * build or change an entry as well.
 */
package com.quabemex.app.quabemex.Model.Manufacturer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One vehicle manufacturer of the catalogue.
 */
public class Manufacturer {

    /**
     * Integer, not int, so a missing id reads as null, and unboxing that null throws
     * NullPointerException.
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

}
