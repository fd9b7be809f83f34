/*
 * Decodes one game entry from JSON into ten String fields bound by @SerializedName. It groups id
 * and gmnm, the gotym and gctym pair, four result strings, and the shared status and message.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class KgGames {

    @SerializedName("id")
    public String id;
    @SerializedName("gmnm")
    public String gmnm;
    @SerializedName("gotym")
    public String gotym;
    @SerializedName("gctym")
    public String gctym;
    /**
     * The opan, odigi, cpan and cdigi fields share their names with GameResult's fields, but here
     * cpan comes before cdigi.
     */
    @SerializedName("opan")
    public String opan;
    @SerializedName("odigi")
    public String odigi;
    @SerializedName("cpan")
    public String cpan;
    @SerializedName("cdigi")
    public String cdigi;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    /**
     * Arguments follow field order exactly, so cpan comes before cdigi. Reusing GameResult's
     * argument order here would swap those two values.
     */
    public KgGames(String id, String gmnm, String gotym, String gctym, String opan, String odigi, String cpan, String cdigi, String status, String message) {
        this.id = id;
        this.gmnm = gmnm;
        this.gotym = gotym;
        this.gctym = gctym;
        this.opan = opan;
        this.odigi = odigi;
        this.cpan = cpan;
        this.cdigi = cdigi;
        this.status = status;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getGmnm() {
        return gmnm;
    }

    public String getGotym() {
        return gotym;
    }

    public String getGctym() {
        return gctym;
    }

    public String getOpan() {
        return opan;
    }

    public String getOdigi() {
        return odigi;
    }

    public String getCpan() {
        return cpan;
    }

    public String getCdigi() {
        return cdigi;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
