package com.quabemex.app.quabemex.Model.TimeSlotModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response body of the time-slots endpoint.
 */
public class TimeSlotModel {

    @SerializedName("code")
    @Expose
    private Integer code;

    public Integer getCode() {
        return code;
    }

}
