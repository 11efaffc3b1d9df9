package com.quabemex.app.quabemex.Model.DownloadDate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * When one catalogue set (name) was last changed on the server, as "dd MMM yyyy, hh:mm a".
 */
public class DatabaseStatus {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("last_updated")
    @Expose
    private String lastUpdated;

    public String getName() {
        return name;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

}
