/*
 * Retrofit interface for the bank server's account calls: loan, fixed deposit and share details,
 * the QR lookup and account limits. Each path is relative to the Retrofit base URL, and Gson turns
 * each reply into the response type named in the method. Each method returns an unstarted Call,
 * which the caller must enqueue or execute.
 */
package com.nornerix.microbanking.network;

import com.nornerix.microbanking.balanceLimit.LimitResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The bank server's calls. Each takes the "Authorization" header that Utility.getToken builds.
 */
public interface NetworkService {

    /**
     * Sent as a form body with the fields accountNumber and mPin; the loan comes back in the
     * reply's details.
     */
    @FormUrlEncoded
    @POST("api/customer/loan")
    Call<CustomerLoanInfoResponse> getCustomerLoanInfo(@Header("Authorization") String token, @Field("accountNumber") String accountNumber, @Field("mPin") String mPin);

    /**
     * Takes the same form fields as the loan call, and the deposit comes back in
     * CustomerFixedDepositInfoResponse's details.
     */
    @FormUrlEncoded
    @POST("api/customer/fixed-deposit")
    Call<CustomerFixedDepositInfoResponse> getFixedDepositDetails(@Header("Authorization") String token, @Field("accountNumber") String accountNumber, @Field("mPin") String mPin);

    /**
     * Takes the same form fields again, and the reply's details are a ShareInfoDetails.
     */
    @FormUrlEncoded
    @POST("api/customer/share")
    Call<ShareInfoResponse> getCustomerShareInfo(@Header("Authorization") String token, @Field("accountNumber") String accountNumber, @Field("mPin") String mPin);

    /** The scanned QR's text goes as the JSON body; the reply tells how to pay it. */
    @POST("api/qr/details")
    Call<QPayResponse> QPay(@Header("Content-Type") String contentType, @Header("Authorization") String token, @Body String payload);

    /**
     * Unlike the three account info calls, this sends profileType and accountNumber and no mPin.
     */
    @FormUrlEncoded
    @POST("api/account/limits")
    Call<LimitResponse> getBalanceLimit(@Header("Authorization") String token, @Field("profileType") String profileType, @Field("accountNumber") String accountNumber);
}
