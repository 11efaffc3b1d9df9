package com.quabemex.app.quabemex.Model.ApiError;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a 422 error response: the server's code and its messages.
 */
public class APIError {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("errors")
    @Expose
    private List<String> errors = null;

    public Integer getCode() {
        return code;
    }

    public List<String> getErrors() {
        return errors;
    }

}
