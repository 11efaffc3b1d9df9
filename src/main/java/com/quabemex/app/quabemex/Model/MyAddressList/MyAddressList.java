package com.quabemex.app.quabemex.Model.MyAddressList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of the addresses endpoint: code 20 with the user's addresses, 21 when none.
 */
public class MyAddressList {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("addresses")
    @Expose
    private List<Address> addresses = null;

    public Integer getCode() {
        return code;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

}
