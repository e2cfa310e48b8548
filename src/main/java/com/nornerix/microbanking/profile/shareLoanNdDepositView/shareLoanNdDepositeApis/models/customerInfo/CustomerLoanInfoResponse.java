package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the loan call: the customer's loan in "details".
 */
public class CustomerLoanInfoResponse {

    /**
     * This is null when the reply has no "details" key.
     */
    @Expose
    @SerializedName("details")
    private CustomerLoanInfoDetails details;

    public CustomerLoanInfoDetails getDetails() {
        return details;
    }
}
