/*
 * Maps one game entry's JSON keys onto String fields through @SerializedName so that Gson can fill
 * them.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class Games {

    /**
     * The JSON key and the field are both tymstatus, while the constructor calls its argument
     * status; that argument is what fills this field.
     */
    @SerializedName("tymstatus")
    public String tymstatus;
    @SerializedName("message")
    public String message;
    @SerializedName("id")
    public String id;
    @SerializedName("gmnm")
    public String gmnm;
    @SerializedName("gtym")
    public String gtym;
    @SerializedName("oid")
    public String oid;

    /**
     * Takes six String arguments in a fixed order. A swapped pair still compiles, so callers must
     * follow this order.
     */
    public Games(String status, String message, String id, String gmnm, String gtym, String oid) {
        this.tymstatus = status;
        this.message = message;
        this.id = id;
        this.gmnm = gmnm;
        this.gtym = gtym;
        this.oid = oid;
    }

    public String getTymstatus() {
        return tymstatus;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getGmnm() {
        return gmnm;
    }

    public String getGtym() {
        return gtym;
    }

    public String getOid() {
        return oid;
    }
}
