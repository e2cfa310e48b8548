package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the fixed deposit call: the customer's deposit in "details".
 */
public class CustomerFixedDepositInfoResponse {

    /**
     * "details" holds one deposit object, not a list. It is null when the key is absent.
     */
    @Expose
    @SerializedName("details")
    private CustomerFixedDepositDetails details;

    public CustomerFixedDepositDetails getDetails() {
        return details;
    }
}
