/*
 * Fetches a customer's loan, fixed-deposit and share details from the server and reports each
 * outcome through a callback interface of its own. The three fetch methods share one path. They
 * read the first stored token from the DAO, check connectivity, and enqueue an asynchronous
 * Retrofit call carrying the token, account number and MPIN. The reply is then sorted into
 * success, a server error message, an expired token, or raw error text. The Retrofit instance and
 * NetworkService are built once in the constructor and used by all three calls, and an expired
 * token is recorded in shared preferences before its callback fires.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.TokenResponseDao;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;
import com.nornerix.microbanking.utility.Utility;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AccountInfoModel {

    /**
     * Written to only when an error body parses as an OauthError, to mark the token as expired.
     */
    private final TmkSharedPreferences tmkSharedPreferences;
    private final DaoSession daoSession;
    private final NetworkService networkService;
    /**
     * Kept as a field because it is needed both to create NetworkService and to convert error
     * bodies in every response handler.
     */
    private final Retrofit retrofit;


    public AccountInfoModel(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;

        // Taken from the NetworkUtil singleton. Retrofit.create then builds a NetworkService
        // implementation from the interface's annotations.
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void getCustomerLoanInfo(String accountNumber, String mPin, final CustomerLoanInfoCallBack customerLoanInfoCallBack){
        TokenResponseDao tokenResponseDao = daoSession.getTokenResponseDao();
        // Every stored token row is loaded, but only the first is used. The token is read before
        // the connectivity check, so this runs even offline. An empty table makes get(0) throw
        // IndexOutOfBoundsException before any callback is called.
        List<TokenResponse> tokenResponses = tokenResponseDao.loadAll();
        String token = Utility.getToken(tokenResponses.get(0));
        // With no network, nothing is sent and the failure callback fires, so the presenter's
        // progress dialog is hidden.
        if(Utility.isNetworkConnected()){
            Call<CustomerLoanInfoResponse> call = networkService.getCustomerLoanInfo(token, accountNumber, mPin);
            // enqueue returns at once. Later, exactly one of onResponse or onFailure runs for the
            // call.
            call.enqueue(new Callback<CustomerLoanInfoResponse>() {
                @Override
                public void onResponse(Call<CustomerLoanInfoResponse> call, Response<CustomerLoanInfoResponse> response) {
                    // isSuccessful means an HTTP code from 200 to 299. The body is passed on
                    // unchecked, so it can be null, as with a 204.
                    if(response.isSuccessful()){
                        customerLoanInfoCallBack.customerLoanInfoFetchSuccess(response.body());
                    }else{
                        // Non-2xx bodies are parsed into ErrorResponse for a server message or
                        // OauthError for an expired token; anything else falls through to the
                        // error body's text.
                        Object errorResponseObject = Utility.getErrorObjectFromResponse(response, retrofit);
                        if(errorResponseObject instanceof ErrorResponse){
                            customerLoanInfoCallBack.customerLoanInfoFetchFailed(((ErrorResponse) errorResponseObject).getMessage());
                        }else if(errorResponseObject instanceof OauthError){
                            // The flag is stored before the callback, so anything reacting to the
                            // expiry already finds it saved.
                            tmkSharedPreferences.setTokenExpired(true);
                            customerLoanInfoCallBack.onAccessTokenExpired(true);
                        }else{
                            try {
                                // string() reads the whole error body as text, so a 500 with a
                                // plain-text body passes that text as the message. If the read
                                // fails with an IOException, the generic network message is sent
                                // instead.
                                customerLoanInfoCallBack.customerLoanInfoFetchFailed(response.errorBody().string());
                            } catch (IOException e) {
                                customerLoanInfoCallBack.customerLoanInfoFetchFailed("Network Connection Error");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerLoanInfoResponse> call, Throwable t) {
                    // onFailure covers transport errors such as timeouts and unreachable hosts,
                    // and also exceptions while building the request or converting the response.
                    // All of these report the same fixed message.
                    customerLoanInfoCallBack.customerLoanInfoFetchFailed("Network Connection Error");
                }
            });
        }else{
            customerLoanInfoCallBack.customerLoanInfoFetchFailed("Network Connection Error");
        }
    }

    /**
     * Follows the same flow as getCustomerLoanInfo, but against the fixed-deposit endpoint and its
     * own callback type.
     */
    public void getFixedDepositDetails(String accountNumber, String mPin, final FixedDepositDetailsCallback fixedDepositDetailsCallback){
        TokenResponseDao tokenResponseDao = daoSession.getTokenResponseDao();
        List<TokenResponse> tokenResponses = tokenResponseDao.loadAll();
        String token = Utility.getToken(tokenResponses.get(0));
        if(Utility.isNetworkConnected()){
            Call<CustomerFixedDepositInfoResponse> call = networkService.getFixedDepositDetails(token, accountNumber, mPin);
            call.enqueue(new Callback<CustomerFixedDepositInfoResponse>() {
                @Override
                public void onResponse(Call<CustomerFixedDepositInfoResponse> call, Response<CustomerFixedDepositInfoResponse> response) {
                    if(response.isSuccessful()){
                        fixedDepositDetailsCallback.fixedDepositDetailsSuccess(response.body());
                    }else{
                        Object errorResponseObject = Utility.getErrorObjectFromResponse(response, retrofit);
                        if(errorResponseObject instanceof ErrorResponse){
                            fixedDepositDetailsCallback.fixedDepositDetailsFailed(((ErrorResponse) errorResponseObject).getMessage());
                        }else if(errorResponseObject instanceof OauthError){
                            tmkSharedPreferences.setTokenExpired(true);
                            fixedDepositDetailsCallback.onAccessTokenExpired(true);
                        }else{
                            try {
                                fixedDepositDetailsCallback.fixedDepositDetailsFailed(response.errorBody().string());
                            } catch (IOException e) {
                                fixedDepositDetailsCallback.fixedDepositDetailsFailed("Network Connection Error");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerFixedDepositInfoResponse> call, Throwable t) {
                    fixedDepositDetailsCallback.fixedDepositDetailsFailed("Network Connection Error");
                }
            });
        }else{
            fixedDepositDetailsCallback.fixedDepositDetailsFailed("Network Connection Error");
        }
    }

    /**
     * Follows the same flow for the share endpoint. AccountInfoPresenter.getCustomerShareInfo is
     * the caller.
     */
    public void getCustomerShareInfo(String accountNumber, String mPin, final ShareInfoCallback shareInfoCallback){
        TokenResponseDao tokenResponseDao = daoSession.getTokenResponseDao();
        List<TokenResponse> tokenResponses = tokenResponseDao.loadAll();
        String token = Utility.getToken(tokenResponses.get(0));
        if(Utility.isNetworkConnected()){
            Call<ShareInfoResponse> call = networkService.getCustomerShareInfo(token, accountNumber, mPin);
            call.enqueue(new Callback<ShareInfoResponse>() {
                @Override
                public void onResponse(Call<ShareInfoResponse> call, Response<ShareInfoResponse> response) {
                    if(response.isSuccessful()){
                        shareInfoCallback.shareInfoDetailsSuccess(response.body());
                    }else{
                        Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                        if(errorObject instanceof ErrorResponse){
                            shareInfoCallback.shareInfoDetailsFailed(((ErrorResponse) errorObject).getMessage());
                        }else if(errorObject instanceof OauthError){
                            tmkSharedPreferences.setTokenExpired(true);
                            shareInfoCallback.onAccessTokenExpired(true);
                        }else{
                            try {
                                shareInfoCallback.shareInfoDetailsFailed(response.errorBody().string());
                            } catch (IOException e) {
                                shareInfoCallback.shareInfoDetailsFailed("Network Connection Error");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ShareInfoResponse> call, Throwable t) {
                    shareInfoCallback.shareInfoDetailsFailed("Network Connection Error");
                }
            });
        }else{
            shareInfoCallback.shareInfoDetailsFailed("Network Connection Error");
        }
    }

    /**
     * Exactly one of these methods is called per completed request, and the failed one if there is
     * no network.
     */
    public interface CustomerLoanInfoCallBack {
        void customerLoanInfoFetchSuccess(CustomerLoanInfoResponse customerLoanInfoResponse);
        void customerLoanInfoFetchFailed(String msg);
        /**
         * The model only ever passes true here, and only after saving the expired flag.
         */
        void onAccessTokenExpired(boolean isExpired);
    }
    /**
     * Same three outcomes as CustomerLoanInfoCallBack, for fixed-deposit requests.
     */
    public interface FixedDepositDetailsCallback {
        void fixedDepositDetailsSuccess(CustomerFixedDepositInfoResponse fixedDepositInfoResponse);
        void fixedDepositDetailsFailed(String msg);
        void onAccessTokenExpired(boolean isExpired);
    }
    /**
     * Same contract for share requests. AccountInfoPresenter implements it to hide progress and
     * forward each outcome to the view.
     */
    public interface ShareInfoCallback {
        void shareInfoDetailsSuccess(ShareInfoResponse shareInfoResponse);
        void shareInfoDetailsFailed(String msg);
        void onAccessTokenExpired(boolean isExpired);
    }
}
