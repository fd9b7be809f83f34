/*
 * Holds one JSON response in seven String fields, each bound by @SerializedName to the JSON key of
 * the same name so that Gson can fill it. Callers read the values through the getters or the
 * public fields.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class Admin {
    @SerializedName("vdev")
    public String vdev;
    @SerializedName("rotp")
    public String rotp;
    @SerializedName("votp")
    public String votp;
    @SerializedName("upiid")
    public String upiid;
    @SerializedName("wapp")
    public String wapp;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    /**
     * Assigns each argument to its field in parameter order. Gson parsing does not go through this
     * constructor, so a key missing from the JSON leaves its field null.
     */
    public Admin(String vdev, String rotp, String votp, String upiid, String wapp, String status, String message) {
        this.vdev = vdev;
        this.rotp = rotp;
        this.votp = votp;
        this.upiid = upiid;
        this.wapp = wapp;
        this.status = status;
        this.message = message;
    }

    public String getVdev() {
        return vdev;
    }

    public String getRotp() {
        return rotp;
    }

    public String getVotp() {
        return votp;
    }

    public String getUpiid() {
        return upiid;
    }

    public String getWapp() {
        return wapp;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
