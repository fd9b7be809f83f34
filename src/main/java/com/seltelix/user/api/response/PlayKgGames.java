/*
 * Decodes a JSON reply carrying a flag string plus status and message, each bound by
 * @SerializedName. Callers compare these Strings themselves, since no getter converts or validates
 * them.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class PlayKgGames {
    @SerializedName("flag")
    public String flag;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public PlayKgGames(String flag, String status, String message) {
        this.flag = flag;
        this.status = status;
        this.message = message;
    }

    public String getFlag() {
        return flag;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
