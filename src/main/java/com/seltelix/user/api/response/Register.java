/*
 * Binds nine JSON keys one-to-one to String fields through @SerializedName, with getters that
 * return each field as stored.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class Register {
    @SerializedName("uname")
    public String uname;
    @SerializedName("umob")
    public String umob;
    /**
     * upass is a public String field like every other value here, and getUpass returns it
     * unchanged.
     */
    @SerializedName("upass")
    public String upass;
    @SerializedName("dev_id")
    public String dev_id;
    @SerializedName("umail")
    public String umail;
    @SerializedName("utkn")
    public String utkn;
    @SerializedName("usessid")
    public String usessid;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    /**
     * Parameters run in field order: uname through usessid, then status and message last. All nine
     * are Strings, so a swap such as umob with umail compiles without any error.
     */
    public Register(String uname, String umob, String upass, String dev_id, String umail, String utkn, String usessid, String status, String message) {
        this.uname = uname;
        this.umob = umob;
        this.upass = upass;
        this.dev_id = dev_id;
        this.umail = umail;
        this.utkn = utkn;
        this.usessid = usessid;
        this.status = status;
        this.message = message;
    }

    public String getUname() {
        return uname;
    }

    public String getUmob() {
        return umob;
    }

    public String getUpass() {
        return upass;
    }

    public String getDev_id() {
        return dev_id;
    }

    public String getUmail() {
        return umail;
    }

    public String getUtkn() {
        return utkn;
    }

    public String getUsessid() {
        return usessid;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
