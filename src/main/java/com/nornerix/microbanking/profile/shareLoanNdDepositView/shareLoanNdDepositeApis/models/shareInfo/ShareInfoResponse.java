package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the share call: the customer's shares in "details".
 */
public class ShareInfoResponse {

    /**
     * This is null when the reply has no "details" key.
     */
    @Expose
    @SerializedName("details")
    private ShareInfoDetails details;

    public ShareInfoDetails getDetails() {
        return details;
    }
}
