/*
 * Carries what the QR payment form collected, as plain fields with setters only, for Parceler to
 * copy into and out of a Parcel. Parceler copies the non-transient fields, so every field here
 * travels with the parcel.
 */
package com.nornerix.microbanking.qr.qrpayment;

import org.parceler.Parcel;

import java.util.List;

/**
 * What the QR payment form hands to ConfirmQrPayActivity as the "qrDetails" parcel.
 */
@Parcel
public class QrPaymentDetails {

    String payload;
    List<String> imageUrl;
    String remarks;
    /**
     * The amount is kept as the text that was entered, not as a number.
     */
    String amount;
    boolean qpay;
    String merchantName;
    String merchantAddress;
    String merchantEmail;

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setQpay(boolean qpay) {
        this.qpay = qpay;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public void setMerchantEmail(String merchantEmail) {
        this.merchantEmail = merchantEmail;
    }
}
