/*
 * FixedDepositAdapter shows each of these fields in one row, and CustomerFixedDepositInfoResponse
 * carries the model as "details"; with no setters, it is filled only by deserialization.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one fixed deposit; every value, amounts and dates included, is a String.
 */
public class CustomerFixedDepositDetails {

    @Expose
    @SerializedName("accountNumber")
    private String accountNumber;
    @Expose
    @SerializedName("product")
    private String product;
    /**
     * FixedDepositAdapter shows this with an "NPR. " prefix; because it is text, it must be parsed
     * before any sum.
     */
    @Expose
    @SerializedName("balance")
    private String balance;
    @Expose
    @SerializedName("interestRate")
    private String interestRate;
    /**
     * Both dates stay in whatever text form the server uses, because nothing here parses them.
     */
    @Expose
    @SerializedName("issuedOn")
    private String issuedOn;
    @Expose
    @SerializedName("maturesOn")
    private String maturesOn;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getProduct() {
        return product;
    }

    public String getBalance() {
        return balance;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getIssuedOn() {
        return issuedOn;
    }

    public String getMaturesOn() {
        return maturesOn;
    }
}
