/*
 * Decodes a JSON reply holding w_limit with status and message, all as Strings through
 * @SerializedName. w_limit must be parsed before it is used as a number, and it is null if the key
 * is absent.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class WithLimit {
    @SerializedName("w_limit")
    public String w_limit;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public WithLimit(String w_limit, String status, String message) {
        this.w_limit = w_limit;
        this.status = status;
        this.message = message;
    }

    public String getW_limit() {
        return w_limit;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
