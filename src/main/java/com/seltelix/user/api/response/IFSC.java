/*
 * Holds a JSON response of status, message and bank Strings, each bound by @SerializedName. The
 * getters return the stored values unchanged.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class IFSC {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("bank")
    public String bank;

    public IFSC(String status, String message, String bank) {
        this.status = status;
        this.message = message;
        this.bank = bank;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBank() {
        return bank;
    }
}
