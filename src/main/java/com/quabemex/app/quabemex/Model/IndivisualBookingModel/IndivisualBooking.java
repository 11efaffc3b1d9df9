/*
 * Gson model for a single-booking reply: "code" plus one nested "mix_booking" object, read as a
 * MixBooking rather than a list. MyBookingDetailsFragment hands the whole object to
 * IndivisualBookingAdapter.
 */
package com.quabemex.app.quabemex.Model.IndivisualBookingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IndivisualBooking {
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("mix_booking")
    @Expose
    private MixBooking mixBooking;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public MixBooking getMixBooking() {
        return mixBooking;
    }

    public void setMixBooking(MixBooking mixBooking) {
        this.mixBooking = mixBooking;
    }

}
