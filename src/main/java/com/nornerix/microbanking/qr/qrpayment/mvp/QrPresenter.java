/*
 * Makes the QR payment screen's server calls and passes their results to QrContract.View. Each
 * request method shows progress, sends the stored token with Retrofit's enqueue, and hands the
 * body to the view only when onReply accepts the reply. Every path, success, error reply or
 * transport failure, hides the progress before the single outcome callback. The constructor
 * registers itself on the view, so the view can use the presenter once it is built.
 */
package com.nornerix.microbanking.qr.qrpayment.mvp;

import android.content.Context;

import com.nornerix.microbanking.balanceLimit.LimitResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Runs the QR payment screen's server calls with the stored token and routes each outcome to the
 * view: the result, an ErrorResponse's message, an expired token, or a transport failure.
 */
public class QrPresenter implements QrContract.Presenter {

    private final QrContract.View view;
    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public QrPresenter(QrContract.View view, DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.view = view;
        this.daoSession = daoSession;
        this.preferences = preferences;
        // Keeps the shared Retrofit instance because onReply needs its converters to read error
        // bodies.
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
        // Registers last, after the service exists, so the view gets a presenter that is ready to
        // make calls.
        view.setPresenter(this);
    }

    /** Hands the accounts stored at sign-in to the view. */
    @Override
    public void initViews() {
        // Copies into a new ArrayList because the view takes an ArrayList; an empty account table
        // gives an empty list.
        view.setUpAccounts(new ArrayList<>(daoSession.getAccountDetailDao().loadAll()));
    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void getBalanceInfo(String profileType, String accountNumber) {
        view.showProgress("", "");
        // The token is read as the call starts. The limit details are read only after onReply has
        // confirmed a successful reply with a body.
        networkService.getBalanceLimit(getToken(), profileType, accountNumber).enqueue(new Callback<LimitResponse>() {
            @Override
            public void onResponse(Call<LimitResponse> call, Response<LimitResponse> response) {
                if (onReply(response)) {
                    view.showBalaceLimitDialog(response.body().getDetails());
                }
            }

            @Override
            public void onFailure(Call<LimitResponse> call, Throwable t) {
                onNetworkFailure();
            }
        });
    }

    @Override
    public void getPaymentDetails(String contentType, String payload) {
        view.showProgress("", "");
        // contentType and payload are passed to QPay unchanged, and a successful body goes to
        // onDetailsFetched.
        networkService.QPay(contentType, getToken(), payload).enqueue(new Callback<QPayResponse>() {
            @Override
            public void onResponse(Call<QPayResponse> call, Response<QPayResponse> response) {
                if (onReply(response)) {
                    view.onDetailsFetched(response.body());
                }
            }

            @Override
            public void onFailure(Call<QPayResponse> call, Throwable t) {
                onNetworkFailure();
            }
        });
    }

    private String getToken() {
        // Requires at least one stored token row, and takes the first.
        return Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
    }

    /** Hides the progress and routes a failed reply; true when the reply carries a result. */
    private boolean onReply(Response<?> response) {
        view.hideProgress();
        // A successful reply with no body also takes the error path: its error body is null,
        // getErrorObjectFromResponse catches the exception and returns null, and the general
        // message shows.
        if (response.isSuccessful() && response.body() != null) {
            return true;
        }
        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
        if (error instanceof ErrorResponse) {
            view.showErrorMsg("Failed", ((ErrorResponse) error).getMessage());
        } else if (error instanceof OauthError) {
            // The token is marked expired before the view is told, so a later isTokenExpired check
            // already sees it.
            preferences.setTokenExpired(true);
            view.accessTokenFailed(true);
        } else {
            // Reached both for a body that parses as neither error type and for one that is not
            // JSON.
            view.showErrorMsg("Failed", "Something went wrong");
        }
        return false;
    }

    /**
     * Used when no reply arrived at all, so there is no body to read.
     */
    private void onNetworkFailure() {
        view.hideProgress();
        view.showErrorMsg("Failed", "Network Connection Error");
    }
}
