/*
 * Holds one record decoded from JSON in ten String fields. Its first eight keys match
 * Transactions, and its last two are bound to fields whose names differ from their JSON keys.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class Winners {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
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
    /**
     * The JSON key gmselect fills the field gmselected, which getGmselected reads. If Gson
     * serializes this class back to JSON, it writes the key gmselect, not the field name.
     */
    @SerializedName("gmselect")
    public String gmselected;
    /**
     * In the same way, the key gtype fills the field gametype, while BidHistory reads the same
     * gtype key into a field named gtype.
     */
    @SerializedName("gtype")
    public String gametype;

    /**
     * Arguments follow field order, with gmselected and gametype last.
     */
    public Winners(String status, String message, String winamt, String cbal, String wbal, String wdate, String wtime, String wgmid, String gmselected, String gametype) {
        this.status = status;
        this.message = message;
        this.winamt = winamt;
        this.cbal = cbal;
        this.wbal = wbal;
        this.wdate = wdate;
        this.wtime = wtime;
        this.wgmid = wgmid;
        this.gmselected = gmselected;
        this.gametype = gametype;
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

    public String getGmselected() {
        return gmselected;
    }

    public String getGametype() {
        return gametype;
    }
}
