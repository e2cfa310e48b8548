package com.nornerix.microbanking.qr.qrpayment.QRDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.List;

/**
 * Gson reply to a posted QR: "success" with how to pay it, or "failure" with a message.
 */
public class QPayResponse {

    /**
     * Status is a plain String, compared by text ("success" or "failure"). It is null when absent.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("details")
    private Details details;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Details getDetails() {
        return details;
    }

    /**
     * The QR's merchant, or a flag that the QR is paid by an internal fund transfer or a bank
     * transfer instead; handed to those screens as the "QR_DATA_TO_TRANSFER" parcel.
     */
    @Parcel
    public static class Details {
        /**
         * The fields are package-private, not private, so Parceler's generated code can read and
         * write them directly.
         */
        @Expose
        @SerializedName("merchant_name")
        String merchant_name;
        @Expose
        @SerializedName("merchant_city")
        String merchant_city;
        /**
         * The list stays null when the QR reply has no "imageUrl" key.
         */
        @Expose
        @SerializedName("imageUrl")
        List<String> imageUrl;
        @Expose
        @SerializedName("amount")
        String amount;
        /**
         * These are Boolean, not boolean, so a missing key gives null. Check before unboxing.
         */
        @Expose
        @SerializedName("internalFundTransfer")
        Boolean internalFundTransfer;
        @Expose
        @SerializedName("bankTransfer")
        Boolean bankTransfer;

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getMerchant_city() {
            return merchant_city;
        }

        public List<String> getImageUrl() {
            return imageUrl;
        }

        public String getAmount() {
            return amount;
        }

        public Boolean getInternalFundTransfer() {
            return internalFundTransfer;
        }

        public Boolean getBankTransfer() {
            return bankTransfer;
        }
    }
}
