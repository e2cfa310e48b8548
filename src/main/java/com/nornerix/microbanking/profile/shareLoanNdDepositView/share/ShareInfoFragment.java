/*
 * Shows the share details of one customer account in a RecyclerView, using AccountInfoPresenter to
 * fetch them. onCreate builds the presenter from the application's DaoSession and shared
 * preferences, then picks an account number from the serialized Details argument. onCreateView
 * inflates the list and asks the presenter for share info, passing that number and the stored
 * MPIN. The presenter answers through the View callbacks: showProgress and hideProgress bracket
 * the request, and getCustomerShareInfo fills the list with the single returned record. The loan,
 * deposit, error and token callbacks have empty bodies in this class.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoDetails;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoInteract;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoPresenter;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class ShareInfoFragment extends Fragment implements AccountInfoInteract.View {
    /**
     * Bundle key under which newInstance stores the Details object and onCreate reads it back.
     */
    private static final String ARG_ACCOUNT_DETAILS = "param1";
    private String mParam1;
    private DaoSession daoSession;
    private TmkSharedPreferences tmkSharedPreferences;
    AccountInfoInteract.Presenter presenter;
    Details customerAccountDetailsInfo;
    String accountNumber;
    RecyclerView shareInfoRV;
    ShareInfoResponse shareInfoResponse;
    CustomProgressDialogFragment customProgressDialogFragment;
    List<ShareInfoDetails> shareInfoDetailsList = new ArrayList<>();

    /**
     * Details must be Serializable to go into the Bundle. Passing it as an argument lets the
     * framework recreate the fragment with the same account after a configuration change.
     */
    public static ShareInfoFragment newInstance(Details accountDetails) {
        ShareInfoFragment fragment = new ShareInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACCOUNT_DETAILS, accountDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application object to be a MoboScanApplication. getContext() is
        // available here because onCreate runs after the fragment is attached.
        daoSession = ((MoboScanApplication)getContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        // The presenter's constructor calls setPresenter on this fragment with the same instance,
        // so this field ends up holding that one object.
        presenter = new AccountInfoPresenter(daoSession, tmkSharedPreferences , this);
        if (getArguments() != null) {
            customerAccountDetailsInfo = (Details) getArguments().getSerializable(ARG_ACCOUNT_DETAILS);
            if (customerAccountDetailsInfo != null) {
                // Each non-loan entry overwrites accountNumber, so the last non-loan entry wins.
                // For example, types [saving, loan, current] give the current account's number.
                // With no arguments, no Details, or only loan accounts, accountNumber stays null
                // and is sent to the request as null.
                for (int i = 0; i < customerAccountDetailsInfo.getAccountDetail().size(); i++) {
                    // equalsIgnoreCase is called on the type itself, so every entry needs a
                    // non-null account type.
                    if (!customerAccountDetailsInfo.getAccountDetail().get(i).getAccountType().equalsIgnoreCase("loan")) {
                        accountNumber = customerAccountDetailsInfo.getAccountDetail().get(i).getAccountNumber();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_info, container, false);
        shareInfoRV = view.findViewById(R.id.shareInfoRV);
        // shareInfoRV is assigned before the fetch starts, so a result can never arrive before the
        // list exists. A new fetch runs each time the view is created.
        presenter.getCustomerShareInfo(accountNumber, tmkSharedPreferences.getMpin());
        return view;
    }

    @Override
    public void setPresenter(AccountInfoInteract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void showProgress(String title, String msg) {
        // One dialog at a time; hideProgress clears the reference, so a later request shows a new one.
        if(customProgressDialogFragment==null) {
            // The cast requires the hosting activity to be an AppCompatActivity.
            customProgressDialogFragment = Utility.showCustomDialog((AppCompatActivity) getActivity());
        }
    }

    @Override
    public void hideProgress() {
        if(customProgressDialogFragment!=null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state, where a plain dismiss would throw.
            customProgressDialogFragment.dismissAllowingStateLoss();
            customProgressDialogFragment = null;
        }

    }

    @Override
    public void showErrorMsg(String title, String errMsg) {

    }

    @Override
    public void showSuccessSms(String success) {

    }

    @Override
    public void accessTokenFailed(boolean isFailed) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void getCustomerLoanInfo(CustomerLoanInfoResponse customerLoanInfoResponse) {

    }

    @Override
    public void getFixedDepositDetailInfo(CustomerFixedDepositInfoResponse fixedDepositInfoResponse) {

    }

    @Override
    public void getCustomerShareInfo(ShareInfoResponse shareInfoResponse) {
        // With a null response or null details the list is left as it was, and nothing is shown,
        // because showErrorMsg has an empty body here.
        if(shareInfoResponse!= null && shareInfoResponse.getDetails()!=null){
            List<ShareInfoDetails> shareInfoDetailsList = new ArrayList<>();
            // The response carries a single details object, so the adapter always receives a
            // one-element list.
            shareInfoDetailsList.add(shareInfoResponse.getDetails());
            ShareInfoAdapter shareInfoAdapter = new ShareInfoAdapter(shareInfoDetailsList);
            // Every successful call installs a new layout manager and adapter, replacing any
            // earlier ones.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            shareInfoRV.setLayoutManager(linearLayoutManager);
            shareInfoRV.setAdapter(shareInfoAdapter);
        }
    }

    @Override
    public void onAccessTokenExpire(boolean isExpired) {

    }
}
