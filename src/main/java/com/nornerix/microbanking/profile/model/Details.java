package com.nornerix.microbanking.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The customer's profile details as the server sends them (Gson): the accounts that the account
 * screens show.
 */
public class Details implements Serializable {

    /**
     * This is null when the reply has no "accountDetail" key, so check before iterating.
     */
    @Expose
    @SerializedName("accountDetail")
    private List<AccountDetail> accountDetail;

    public List<AccountDetail> getAccountDetail() {
        return accountDetail;
    }
}
