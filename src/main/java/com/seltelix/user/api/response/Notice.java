/*
 * Holds one notice record from JSON: an id, the msg text, separate dates and times strings, and
 * status and message, each bound by @SerializedName.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class Notice {
    @SerializedName("id")
    public String id;
    /**
     * msg is separate from message, the key that every other class in this package also carries,
     * except ChartRow and GameResult.
     */
    @SerializedName("msg")
    public String msg;
    @SerializedName("dates")
    public String dates;
    @SerializedName("times")
    public String times;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public Notice(String id, String msg, String dates, String times, String status, String message) {
        this.id = id;
        this.msg = msg;
        this.dates = dates;
        this.times = times;
        this.status = status;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getDates() {
        return dates;
    }

    public String getTimes() {
        return times;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
