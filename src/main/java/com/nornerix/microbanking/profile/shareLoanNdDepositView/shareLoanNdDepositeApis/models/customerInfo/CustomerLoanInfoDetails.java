/*
 * Gson model for one loan account's details. Each field maps to the JSON key named in its
 * SerializedName, and Expose marks it for a Gson configured to include only exposed fields. Every
 * value, including amounts, rates and dates, is kept as the string the server sent, so any
 * arithmetic or date handling must parse it first. Getters and setters read and write the fields
 * directly with no checks, and a key missing from the JSON leaves its field null.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerLoanInfoDetails {

    /**
     * Gson fills these private fields by reflection, so the setters are not needed for parsing.
     */
    @Expose
    @SerializedName("accountNumber")
    private String accountNumber;
    @Expose
    @SerializedName("disbursedAmount")
    private String disbursedAmount;
    @Expose
    @SerializedName("balance")
    private String balance;
    @Expose
    @SerializedName("dueInterest")
    private String dueInterest;
    @Expose
    @SerializedName("dueInstallment")
    private String dueInstallment;
    @Expose
    @SerializedName("interestRate")
    private String interestRate;
    /**
     * issuedOn and maturesOn are free-form strings here; no date format is enforced.
     */
    @Expose
    @SerializedName("issuedOn")
    private String issuedOn;
    @Expose
    @SerializedName("maturesOn")
    private String maturesOn;
    @Expose
    @SerializedName("product")
    private String product;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getDisbursedAmount() {
        return disbursedAmount;
    }

    public void setDisbursedAmount(String disbursedAmount) {
        this.disbursedAmount = disbursedAmount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDueInterest() {
        return dueInterest;
    }

    public void setDueInterest(String dueInterest) {
        this.dueInterest = dueInterest;
    }

    public String getDueInstallment() {
        return dueInstallment;
    }

    public void setDueInstallment(String dueInstallment) {
        this.dueInstallment = dueInstallment;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getIssuedOn() {
        return issuedOn;
    }

    public void setIssuedOn(String issuedOn) {
        this.issuedOn = issuedOn;
    }

    public String getMaturesOn() {
        return maturesOn;
    }

    public void setMaturesOn(String maturesOn) {
        this.maturesOn = maturesOn;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }
}
