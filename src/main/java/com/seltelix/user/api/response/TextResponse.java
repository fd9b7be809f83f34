/*
 * Gson reads a boolean status and a string data from the reply. Unlike the other replies here,
 * status is a boolean, not a string.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class TextResponse {
    @SerializedName("status")
    public boolean status;
    @SerializedName("data")
    public String data;

    public TextResponse(boolean status, String data) {
        this.status = status;
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
