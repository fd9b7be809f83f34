/*
 * Gson fills the two public fields from the JSON keys status and message. The constructor and
 * getters only set and return them and do no checks.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class Withdraw {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public Withdraw(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
