/*
 * Decodes one JSON response into eighteen String fields, each bound to its JSON key by
 * @SerializedName. paytm, phonepe and gpay each pair with a matching _limit field. api, gupi,
 * pupi, cashf and ppupi each have a _sts field paired with a _limit field. The shared status and
 * message come last. Limits and statuses stay Strings, so callers must parse them before comparing
 * them.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class GetUPI {
    @SerializedName("paytm")
    public String paytm;
    @SerializedName("phonepe")
    public String phonepe;
    @SerializedName("gpay")
    public String gpay;
    /**
     * Each _limit field here pairs with the value field of the same prefix above it. The pairing
     * exists only by name, and nothing in this class checks one field against the other.
     */
    @SerializedName("paytm_limit")
    public String paytm_limit;
    @SerializedName("phonepe_limit")
    public String phonepe_limit;
    @SerializedName("gpay_limit")
    public String gpay_limit;
    /**
     * From here to ppupi_limit the fields alternate _sts then _limit for each prefix, which is
     * also the order the constructor takes them in.
     */
    @SerializedName("api_sts")
    public String api_sts;
    @SerializedName("api_limit")
    public String api_limit;
    @SerializedName("gupi_sts")
    public String gupi_sts;
    @SerializedName("gupi_limit")
    public String gupi_limit;
    @SerializedName("pupi_sts")
    public String pupi_sts;
    @SerializedName("pupi_limit")
    public String pupi_limit;
    @SerializedName("cashf_sts")
    public String cashf_sts;
    @SerializedName("cashf_limit")
    public String cashf_limit;
    @SerializedName("ppupi_sts")
    public String ppupi_sts;
    @SerializedName("ppupi_limit")
    public String ppupi_limit;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    /**
     * Takes all eighteen Strings positionally, in field order. Every parameter has the same type,
     * so a misplaced argument compiles and silently lands in the wrong field.
     */
    public GetUPI(String paytm, String phonepe, String gpay, String paytm_limit, String phonepe_limit, String gpay_limit, String api_sts, String api_limit, String gupi_sts, String gupi_limit, String pupi_sts, String pupi_limit, String cashf_sts, String cashf_limit, String ppupi_sts, String ppupi_limit, String status, String message) {
        this.paytm = paytm;
        this.phonepe = phonepe;
        this.gpay = gpay;
        this.paytm_limit = paytm_limit;
        this.phonepe_limit = phonepe_limit;
        this.gpay_limit = gpay_limit;
        this.api_sts = api_sts;
        this.api_limit = api_limit;
        this.gupi_sts = gupi_sts;
        this.gupi_limit = gupi_limit;
        this.pupi_sts = pupi_sts;
        this.pupi_limit = pupi_limit;
        this.cashf_sts = cashf_sts;
        this.cashf_limit = cashf_limit;
        this.ppupi_sts = ppupi_sts;
        this.ppupi_limit = ppupi_limit;
        this.status = status;
        this.message = message;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getPhonepe() {
        return phonepe;
    }

    public String getGpay() {
        return gpay;
    }

    public String getPaytm_limit() {
        return paytm_limit;
    }

    public String getPhonepe_limit() {
        return phonepe_limit;
    }

    public String getGpay_limit() {
        return gpay_limit;
    }

    public String getApi_sts() {
        return api_sts;
    }

    public String getApi_limit() {
        return api_limit;
    }

    public String getGupi_sts() {
        return gupi_sts;
    }

    public String getGupi_limit() {
        return gupi_limit;
    }

    public String getPupi_sts() {
        return pupi_sts;
    }

    public String getPupi_limit() {
        return pupi_limit;
    }

    public String getCashf_sts() {
        return cashf_sts;
    }

    public String getCashf_limit() {
        return cashf_limit;
    }

    public String getPpupi_sts() {
        return ppupi_sts;
    }

    public String getPpupi_limit() {
        return ppupi_limit;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
