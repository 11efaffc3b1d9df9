/*
 * Holds the parsed body of a failed Facebook or Google sign-in. Gson fills code and errors, plus
 * the nested response and user objects when the body has them. A key missing from the JSON leaves
 * its field null, so getResponse or getUser can return null.
 */
package com.quabemex.app.quabemex.Model.ApiError;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a 422 answer to a Facebook or Google sign-in. Code 42 carries the unknown account's
 * response (email, name), 43 the unverified user (phone).
 */
public class GoogleFacebookError {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("errors")
    @Expose
    private List<String> errors = null;
    @SerializedName("response")
    @Expose
    private Response response;
    @SerializedName("user")
    @Expose
    private User user;

    /**
     * Integer, not int, so a body without a code gives null, and unboxing that null into an int
     * throws NullPointerException.
     */
    public Integer getCode() {
        return code;
    }

    public List<String> getErrors() {
        return errors;
    }

    public Response getResponse() {
        return response;
    }

    public User getUser() {
        return user;
    }

    /**
     * Declared static, so Gson can create it without an enclosing GoogleFacebookError instance.
     */
    public static class Response {

        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("name")
        @Expose
        private String name;

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }
    }

    public static class User {

        @SerializedName("phone")
        @Expose
        private String phone;

        public String getPhone() {
            return phone;
        }
    }

}
