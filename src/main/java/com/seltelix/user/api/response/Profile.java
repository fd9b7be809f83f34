/*
 * Gson reads five JSON string keys, status, message, uname, umob and umail, into the public fields
 * of the same names. The getters return them unchanged.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class Profile {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    /**
     * Any of these keys that is missing from the reply leaves its field null, so callers must
     * expect null.
     */
    @SerializedName("uname")
    public String uname;
    @SerializedName("umob")
    public String umob;
    @SerializedName("umail")
    public String umail;

    public Profile(String status, String message, String uname, String umob, String umail) {
        this.status = status;
        this.message = message;
        this.uname = uname;
        this.umob = umob;
        this.umail = umail;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUname() {
        return uname;
    }

    public String getUmob() {
        return umob;
    }

    public String getUmail() {
        return umail;
    }
}
