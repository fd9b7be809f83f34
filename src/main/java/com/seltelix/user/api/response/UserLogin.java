/*
 * Decodes a three-key JSON reply into status, message and wallet Strings bound by @SerializedName.
 * wallet stays text, so a caller must parse it before any numeric use.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class UserLogin {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("wallet")
    public String wallet;

    public UserLogin(String status, String message, String wallet) {
        this.status = status;
        this.message = message;
        this.wallet = wallet;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getWallet() {
        return wallet;
    }
}
