/*
 * Holds one transaction record from JSON in ten String fields bound by @SerializedName. Its keys
 * match Winners up to wgmid. After that it carries ttype and flag, where Winners carries gmselect
 * and gtype.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class Transactions {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    /**
     * winamt, cbal and wbal are Strings, so any arithmetic on them needs parsing first and must
     * handle null for a missing key.
     */
    @SerializedName("winamt")
    public String winamt;
    @SerializedName("cbal")
    public String cbal;
    @SerializedName("wbal")
    public String wbal;
    @SerializedName("wdate")
    public String wdate;
    @SerializedName("wtime")
    public String wtime;
    @SerializedName("wgmid")
    public String wgmid;
    @SerializedName("ttype")
    public String ttype;
    @SerializedName("flag")
    public String flag;

    /**
     * Takes all ten values positionally, in field order. Status and message come first, as in
     * Winners, so one call pattern fits both classes except for the last two arguments.
     */
    public Transactions(String status, String message, String winamt, String cbal, String wbal, String wdate, String wtime, String wgmid, String ttype, String flag) {
        this.status = status;
        this.message = message;
        this.winamt = winamt;
        this.cbal = cbal;
        this.wbal = wbal;
        this.wdate = wdate;
        this.wtime = wtime;
        this.wgmid = wgmid;
        this.ttype = ttype;
        this.flag = flag;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getWinamt() {
        return winamt;
    }

    public String getCbal() {
        return cbal;
    }

    public String getWbal() {
        return wbal;
    }

    public String getWdate() {
        return wdate;
    }

    public String getWtime() {
        return wtime;
    }

    public String getWgmid() {
        return wgmid;
    }

    public String getTtype() {
        return ttype;
    }

    public String getFlag() {
        return flag;
    }
}
