package com.quabemex.app.quabemex.Model.CSModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The cost of a customisable service job for one dealership type. selected is popup state only.
 */
public class CsJobCost {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("dealership_type")
    @Expose
    private String dealershipType;
    private transient boolean selected;

    public Integer getId() {
        return id;
    }

    public String getCost() {
        return cost;
    }

    public String getDealershipType() {
        return dealershipType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
