/*
 * Holds the three transfer limits that Gson reads from the limits reply; it is Serializable so
 * ShowLimitFragment can place it in its argument Bundle.
 */
package com.nornerix.microbanking.balanceLimit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of an account's transfer limits; every amount is a String.
 */
public class LimitDetails implements Serializable {

    /**
     * Amounts stay as the received text, and ShowLimitFragment prints them without parsing.
     */
    @Expose
    @SerializedName("perTransactionLimit")
    private String perTransactionLimit;
    @Expose
    @SerializedName("dailyLimit")
    private String dailyLimit;
    @Expose
    @SerializedName("monthlyLimit")
    private String monthlyLimit;

    public String getPerTransactionLimit() {
        return perTransactionLimit;
    }

    public String getDailyLimit() {
        return dailyLimit;
    }

    public String getMonthlyLimit() {
        return monthlyLimit;
    }
}
