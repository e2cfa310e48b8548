/*
 * Gson model read from the "details" of ShareInfoResponse; with no setters, its fields are filled
 * only by deserialization, and each JSON key matches its field name.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the customer's share holding; every value is a String.
 */
public class ShareInfoDetails {

    @Expose
    @SerializedName("accountNumber")
    private String accountNumber;
    /**
     * Kept exactly as sent, because nothing here parses or converts it.
     */
    @Expose
    @SerializedName("creationDateNP")
    private String creationDateNP;
    @Expose
    @SerializedName("kittaNumber")
    private String kittaNumber;
    /**
     * This is text like the other fields, so any sum needs parsing first, and it is null if the
     * key is absent.
     */
    @Expose
    @SerializedName("balance")
    private String balance;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCreationDateNP() {
        return creationDateNP;
    }

    public String getKittaNumber() {
        return kittaNumber;
    }

    public String getBalance() {
        return balance;
    }
}
