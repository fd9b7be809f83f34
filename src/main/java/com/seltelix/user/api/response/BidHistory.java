/*
 * Carries one bid-history record decoded from JSON, pairing the response's status and message with
 * the bid's amount, timing and wallet values. Every value is kept as a String, including the ones
 * that look numeric, so callers must parse them before arithmetic and must expect null for any key
 * the JSON leaves out.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class BidHistory {

    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("amount")
    public String amount;
    @SerializedName("dates")
    public String dates;
    @SerializedName("gtime")
    public String gtime;
    @SerializedName("gmid")
    public String gmid;
    @SerializedName("gmselect")
    public String gmselect;
    @SerializedName("gtype")
    public String gtype;
    /**
     * uwallet and cwallet are two separate wallet strings, and nothing in this class links them to
     * each other or checks them against amount.
     */
    @SerializedName("uwallet")
    public String uwallet;
    @SerializedName("cwallet")
    public String cwallet;

    /**
     * Takes all ten values in exactly this order. Every argument is a String, so the compiler
     * cannot catch two arguments that are swapped.
     */
    public BidHistory(String status, String message, String amount, String dates, String gtime, String gmid, String gmselect, String gtype, String uwallet, String cwallet) {
        this.status = status;
        this.message = message;
        this.amount = amount;
        this.dates = dates;
        this.gtime = gtime;
        this.gmid = gmid;
        this.gmselect = gmselect;
        this.gtype = gtype;
        this.uwallet = uwallet;
        this.cwallet = cwallet;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAmount() {
        return amount;
    }

    public String getDates() {
        return dates;
    }

    public String getGtime() {
        return gtime;
    }

    public String getGmid() {
        return gmid;
    }

    public String getGmselect() {
        return gmselect;
    }

    public String getGtype() {
        return gtype;
    }

    public String getUwallet() {
        return uwallet;
    }

    public String getCwallet() {
        return cwallet;
    }
}
