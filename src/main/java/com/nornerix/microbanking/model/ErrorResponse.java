package com.nornerix.microbanking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a failed server call: an error code (for example "M0001" for an unknown QR) and
 * the message to show.
 */
public class ErrorResponse {

    /**
     * Gson leaves a field null when the error body lacks its key, so either getter may return
     * null.
     */
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
