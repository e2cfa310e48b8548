/*
 * MVP contract for the loan, fixed deposit and share screens. The View is given its Presenter and
 * asks it for data by account number and mPin. The View's methods let the Presenter report
 * progress, errors, token state and the parsed reply.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp;

import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;

/**
 * The contract between the account info screens and AccountInfoPresenter.
 */
public interface AccountInfoInteract {

    /**
     * The screen implements this; its get... methods receive a parsed reply rather than fetching
     * one.
     */
    interface View {
        void setPresenter(Presenter presenter);

        void showProgress(String title, String message);

        void hideProgress();

        void showErrorMsg(String title, String msg);

        void showSuccessSms(String msg);

        void initToolbar();

        void initViews();

        void onAccessTokenExpire(boolean isExpired);

        void accessTokenFailed(boolean isFailed);

        void clearFields();

        void getCustomerLoanInfo(CustomerLoanInfoResponse customerLoanInfoResponse);

        void getFixedDepositDetailInfo(CustomerFixedDepositInfoResponse fixedDepositInfoResponse);

        void getCustomerShareInfo(ShareInfoResponse shareInfoResponse);
    }

    /**
     * Each request method pairs with the View callback on the same topic; for example,
     * getFixedDepositDetailsInfo pairs with getFixedDepositDetailInfo.
     */
    interface Presenter {
        void initToolbar();

        void initViews();

        void onDestroy();

        void getCustomerLoanInfo(String accountNumber, String mPin);

        void getFixedDepositDetailsInfo(String accountNumber, String mPin);

        void getCustomerShareInfo(String accountNumber, String mPin);
    }
}
