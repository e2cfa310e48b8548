/*
 * Gson model of one account in a customer's profile; Details holds a list of these. Each JSON key
 * matches its field name. With no setters, the values come only from deserialization. Because it
 * is Serializable, an account can be put into an Intent or Bundle extra.
 */
package com.nornerix.microbanking.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One account of the customer's profile, as the server sends it (Gson); every value is a String,
 * and "primary" is "true" for the primary account.
 */
public class AccountDetail implements Serializable {

    @Expose
    @SerializedName("accountNumber")
    private String accountNumber;
    @Expose
    @SerializedName("mainCode")
    private String mainCode;
    @Expose
    @SerializedName("accountHolderName")
    private String accountHolderName;
    @Expose
    @SerializedName("accountType")
    private String accountType;
    /**
     * This is a String, not a boolean, so a check has to compare text; Gson leaves it null if the
     * key is missing.
     */
    @Expose
    @SerializedName("primary")
    private String primary;
    /**
     * Balances and interest values are text, so any arithmetic needs parsing first, and each is
     * null when the server leaves it out.
     */
    @Expose
    @SerializedName("availableBalance")
    private String availableBalance;
    @Expose
    @SerializedName("actualBalance")
    private String actualBalance;
    @Expose
    @SerializedName("accruedInterest")
    private String accruedInterest;
    @Expose
    @SerializedName("interestRate")
    private String interestRate;
    @Expose
    @SerializedName("clientCode")
    private String clientCode;
    @Expose
    @SerializedName("branchCode")
    private String branchCode;

    /**
     * There are only getters, so after Gson fills the fields they do not change.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public String getMainCode() {
        return mainCode;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getPrimary() {
        return primary;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getActualBalance() {
        return actualBalance;
    }

    public String getAccruedInterest() {
        return accruedInterest;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getBranchCode() {
        return branchCode;
    }
}
