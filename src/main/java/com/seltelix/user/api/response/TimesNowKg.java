/*
 * Gson reads three JSON string keys, status, message and date, into the public fields of the same
 * names. The constructor and getters only set and return them.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class TimesNowKg {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("date")
    public String date;

    public TimesNowKg(String status, String message, String date) {
        this.status = status;
        this.message = message;
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
