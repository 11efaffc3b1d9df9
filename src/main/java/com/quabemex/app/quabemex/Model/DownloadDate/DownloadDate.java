/*
 * Gson model that reads "code" and a "database_statuses" array of DatabaseStatus from a reply. The
 * setters also let code build or change an instance directly. If the array key is absent,
 * databaseStatuses stays null instead of becoming an empty list.
 */
package com.quabemex.app.quabemex.Model.DownloadDate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadDate {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("database_statuses")
    @Expose
    private List<DatabaseStatus> databaseStatuses = null;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<DatabaseStatus> getDatabaseStatuses() {
        return databaseStatuses;
    }

    public void setDatabaseStatuses(List<DatabaseStatus> databaseStatuses) {
        this.databaseStatuses = databaseStatuses;
    }

}
