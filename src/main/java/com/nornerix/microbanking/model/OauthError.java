package com.nornerix.microbanking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a call refused for its token, as OAuth servers send it: an "error" such as
 * "invalid_token" and its description.
 */
public class OauthError {

    /**
     * Both fields stay null when the refused call's body carries no "error" or "error_description"
     * key.
     */
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_description")
    private String errorDescription;

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
