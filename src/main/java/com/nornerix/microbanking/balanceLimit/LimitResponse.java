package com.nornerix.microbanking.balanceLimit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the limits call: the account's limits in "details".
 */
public class LimitResponse {

    /**
     * Null when the reply has no "details" key. ShowLimitFragment needs non-null limits.
     */
    @Expose
    @SerializedName("details")
    private LimitDetails details;

    public LimitDetails getDetails() {
        return details;
    }
}
