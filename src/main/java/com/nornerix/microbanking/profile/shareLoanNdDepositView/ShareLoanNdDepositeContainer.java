/*
 * Hosts a tabbed pager for one customer's Details, which arrive through the fragment arguments.
 * onCreateView first builds the presenter with this fragment as its view, then reads the Details,
 * records the account number of the last non-loan account, and finally builds the pages. The
 * account-list tab is always present; fixed deposit, loan and share tabs are added only when
 * Constant.HAS_CUSTOMER_INFO is set, and each is built from the same Details. As the presenter's
 * view, the fragment keeps the loan, fixed deposit and share responses in fields, and most of its
 * other callbacks are empty.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.bankingTab.account_details.AccoultListAndDetailsFragment;
import com.nornerix.microbanking.databinding.FragmentShareLoanNdDepositeContainerBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.deposite.DepositFragment;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.loan.LoanInfoFragment;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.share.ShareInfoFragment;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoInteract;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoPresenter;
import com.nornerix.microbanking.utility.Constant;

import java.util.ArrayList;
import java.util.List;

public class ShareLoanNdDepositeContainer extends Fragment implements AccountInfoInteract.View {


    private FragmentShareLoanNdDepositeContainerBinding binding;
    Details customerAccountDetailsInfo;
    CustomerLoanInfoResponse customerLoanInfoResponse;
    CustomerFixedDepositInfoResponse fixedDepositInfoResponse;
    ShareInfoResponse infoResponse;
    String accountNumber;
    private TmkSharedPreferences tmkSharedPreferences;
    AccountInfoInteract.Presenter presenter;
    private DaoSession daoSession;
    String TAG = "ShareLoanNdDepositeContainer";

    /**
     * Stores the Details as a Serializable under "data", the key that onCreateView reads back.
     */
    public static ShareLoanNdDepositeContainer newInstance(Details details) {
        ShareLoanNdDepositeContainer shareLoanNdDepositeContainer = new ShareLoanNdDepositeContainer();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", details);
        shareLoanNdDepositeContainer.setArguments(bundle);
        return shareLoanNdDepositeContainer;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and not attached to container; the returned
        // root is attached by the framework.
        binding = FragmentShareLoanNdDepositeContainerBinding.inflate(getLayoutInflater());
        // The context's application must be a MoboScanApplication, or this cast throws.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        presenter = new AccountInfoPresenter(daoSession, tmkSharedPreferences, this);
        // The Details field is set only when the "data" argument is present.
        if (getArguments().get("data") != null) {
            customerAccountDetailsInfo = (Details) getArguments().getSerializable("data");
            Log.d(TAG, "customerAccountDetailsInfo :" + new Gson().toJson(customerAccountDetailsInfo));
        }

        // Each non-loan account overwrites accountNumber, so the last one wins: for types saving,
        // loan, current, the current account's number is kept. "LOAN" in any letter case counts as
        // a loan.
        for (int i = 0; i < customerAccountDetailsInfo.getAccountDetail().size(); i++) {
            if (!customerAccountDetailsInfo.getAccountDetail().get(i).getAccountType().equalsIgnoreCase("loan")) {

                accountNumber = customerAccountDetailsInfo.getAccountDetail().get(i).getAccountNumber();
            }

        }

        configureViewPagerAndTab();
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void configureViewPagerAndTab() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> pageTitle = new ArrayList<>();
        // The account tab receives the account list serialized to JSON with Gson, not the Details
        // object.
        fragments.add(AccoultListAndDetailsFragment.newInstance(new Gson().toJson(customerAccountDetailsInfo.getAccountDetail())));
        pageTitle.add("Account Details");
        // Fragments and titles are appended in pairs, so index i in both lists describes the same
        // tab.
        if (Constant.HAS_CUSTOMER_INFO) {
            fragments.add(DepositFragment.newInstance(customerAccountDetailsInfo));
            pageTitle.add("Fixed Deposit");
            fragments.add(LoanInfoFragment.newInstance(customerAccountDetailsInfo));
            pageTitle.add("Loan");
            fragments.add(ShareInfoFragment.newInstance(customerAccountDetailsInfo));
            pageTitle.add("Share");
        }

        // The child fragment manager ties the pages to this fragment's lifecycle.
        CustomerDetailAdapter adapter = new CustomerDetailAdapter(getChildFragmentManager(), fragments, pageTitle);
        binding.viewPager.setAdapter(adapter);
        // Links the tab strip to the pager so the tabs follow its pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

    }

    @Override
    public void showProgress(String title, String message) {

    }

    @Override
    public void showErrorMsg(String title, String msg) {

    }

    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Replaces the presenter built in onCreateView whenever the presenter side supplies one.
     */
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
    public void onAccessTokenExpire(boolean isExpired) {

    }

    @Override
    public void accessTokenFailed(boolean isFailed) {

    }

    @Override
    public void clearFields() {

    }

    /**
     * The result callbacks only keep each response in a field; no view is refreshed from them
     * here.
     */
    @Override
    public void getCustomerLoanInfo(CustomerLoanInfoResponse customerLoan) {
        this.customerLoanInfoResponse = customerLoan;
    }

    @Override
    public void getFixedDepositDetailInfo(CustomerFixedDepositInfoResponse fixedDepositInfoResponse) {
        this.fixedDepositInfoResponse = fixedDepositInfoResponse;
    }

    @Override
    public void getCustomerShareInfo(ShareInfoResponse shareInfoResponse) {
        this.infoResponse = shareInfoResponse;
    }
}
