/*
 * Decodes a three-key JSON reply of status, message and date as Strings. The getters list message
 * before status, but that order has no effect on binding or on the constructor.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class Services {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("date")
    public String date;

    public Services(String status, String message, String date) {
        this.status = status;
        this.message = message;
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
