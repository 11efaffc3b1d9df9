/*
 * Gson maps one saved address onto read-only id, label and description fields; a key missing from
 * the JSON leaves its field null.
 */
package com.quabemex.app.quabemex.Model.MyAddressList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One saved address of the user.
 */
public class Address {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("description")
    @Expose
    private String description;

    public Integer getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

}
