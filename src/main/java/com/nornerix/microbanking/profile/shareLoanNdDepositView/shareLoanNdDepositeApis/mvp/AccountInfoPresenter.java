/*
 * Sits between an AccountInfoInteract.View and AccountInfoModel for the three account-info
 * requests. Each request method shows progress on the view, then hands the account number and MPIN
 * to the model. On any outcome it first hides progress, then forwards the data, a "Failed" error
 * message, or the token-expiry flag to the matching view method. The model is built from the
 * DaoSession and preferences passed in, and the view receives this presenter during construction.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;

public class AccountInfoPresenter implements AccountInfoInteract.Presenter {

    private final AccountInfoInteract.View view;
    private final DaoSession daoSession;
    private final TmkSharedPreferences tmkSharedPreferences;
    private final AccountInfoModel accountInfoModel;

    public AccountInfoPresenter(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, AccountInfoInteract.View view) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.view = view;
        this.accountInfoModel = new AccountInfoModel(this.daoSession, this.tmkSharedPreferences);
        // Runs last, so every field is set before the view gets the presenter. The view needs no
        // separate setPresenter call.
        view.setPresenter(this);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getCustomerLoanInfo(String accountNumber, String mPin) {
        // Title and message are empty. ShareInfoFragment ignores both arguments and shows its own
        // dialog.
        view.showProgress("","");
        accountInfoModel.getCustomerLoanInfo(accountNumber, mPin, new AccountInfoModel.CustomerLoanInfoCallBack() {
            @Override
            public void customerLoanInfoFetchSuccess(CustomerLoanInfoResponse customerLoanInfoResponse) {
                // Progress is hidden before the result is delivered, so the view's handler runs
                // with the dialog already gone.
                view.hideProgress();
                view.getCustomerLoanInfo(customerLoanInfoResponse);
            }

            @Override
            public void customerLoanInfoFetchFailed(String msg) {
                view.hideProgress();
                // Every failure is shown under the same "Failed" title: a server message, raw
                // error text, or the network message.
                view.showErrorMsg("Failed", msg);
            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.hideProgress();
                view.onAccessTokenExpire(isExpired);
            }
        });
    }

    @Override
    public void getFixedDepositDetailsInfo(String accountNumber, String mPin) {
        // Same pattern as the loan request, using the fixed-deposit model call and view method.
        view.showProgress("","");
        accountInfoModel.getFixedDepositDetails(accountNumber, mPin, new AccountInfoModel.FixedDepositDetailsCallback() {
            @Override
            public void fixedDepositDetailsSuccess(CustomerFixedDepositInfoResponse fixedDepositInfoResponse) {
                view.hideProgress();
                view.getFixedDepositDetailInfo(fixedDepositInfoResponse);
            }

            @Override
            public void fixedDepositDetailsFailed(String msg) {
                view.hideProgress();
                view.showErrorMsg("Failed", msg);
            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.hideProgress();
                view.onAccessTokenExpire(isExpired);
            }
        });
    }

    @Override
    public void getCustomerShareInfo(String accountNumber, String mPin) {
        // Offline, the model calls shareInfoDetailsFailed at once, which hides this dialog.
        view.showProgress("","");
        accountInfoModel.getCustomerShareInfo(accountNumber, mPin, new AccountInfoModel.ShareInfoCallback() {
            @Override
            public void shareInfoDetailsSuccess(ShareInfoResponse shareInfoResponse) {
                view.hideProgress();
                // ShareInfoFragment builds its one-row list in this call.
                view.getCustomerShareInfo(shareInfoResponse);
            }

            @Override
            public void shareInfoDetailsFailed(String msg) {
                view.hideProgress();
                view.showErrorMsg("Failed", msg);
            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.hideProgress();
                view.onAccessTokenExpire(isExpired);
            }
        });
    }
}
