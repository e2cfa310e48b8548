/*
 * Pairs a View, which the presenter drives with progress, error, token-expiry and result
 * callbacks, with a Presenter that the screen calls for its account list, validation and server
 * lookups. QrPresenter registers itself through setPresenter in its constructor. For each server
 * call it brackets the request with showProgress and hideProgress, followed by one outcome
 * callback.
 */
package com.nornerix.microbanking.qr.qrpayment.mvp;

import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.qr.myqr.pojo.MyQrResponseMain;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayPaymentResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRResponse;

import java.util.ArrayList;

/**
 * The contract between the QR payment screen and QrPresenter.
 */
public interface QrContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showProgress(String title, String msg);

        void hideProgress();

        void showErrorMsg(String title, String errorMsg);

        void showSuccessSms(String message);

        void initToolbar();

        void initViews();

        /**
         * QrPresenter passes true here when the server rejects the access token.
         */
        void accessTokenFailed(boolean showLockScreen);

        void clearFields();

        void setUpAccounts(ArrayList<AccountDetail> accountDetails);

        /**
         * Presenter.isValid only forwards to this, so the form's checks live in the view.
         */
        boolean isValid();

        void showBalaceLimitDialog(LimitDetails data);

        void onPaymentSuccess(QRResponse body);

        void onQpayPaymentSuccess(QPayPaymentResponse body);

        void showPersonalQr(MyQrResponseMain body);

        void onDetailsFetched(QPayResponse response);
    }

    interface Presenter {
        void initViews();

        boolean isValid();

        void getBalanceInfo(String profileType, String accountNumber);

        void getPaymentDetails(String contentType, String payload);
    }
}
