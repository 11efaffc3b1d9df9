package com.quabemex.app.quabemex.Model.AddressPopupModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of the addresses endpoint as the cart summary reads it.
 */
public class AddressPopupModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("addresses")
    @Expose
    private List<AddressList> addresses = null;

    public Integer getCode() {
        return code;
    }

    public List<AddressList> getAddresses() {
        return addresses;
    }

}
