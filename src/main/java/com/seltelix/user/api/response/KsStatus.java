/*
 * Decodes a small JSON response holding starstatus alongside status and message. All three are
 * Strings bound by @SerializedName, and each is null when its key is absent.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class KsStatus {
    @SerializedName("starstatus")
    public String starstatus;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public KsStatus(String starstatus, String status, String message) {
        this.starstatus = starstatus;
        this.status = status;
        this.message = message;
    }

    public String getStarstatus() {
        return starstatus;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
