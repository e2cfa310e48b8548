/*
 * Shows a customer's loan information in a RecyclerView. newInstance packs the account Details
 * into the arguments. onCreate builds the presenter from the app's DaoSession and preferences and
 * selects an account number from those Details. onCreateView inflates the layout and shows
 * loanInfoDetailsList at once if it has entries, then asks the presenter for loan info using the
 * account number and stored MPIN. A response passed to getCustomerLoanInfo replaces the list with
 * a one-row adapter for its details. showProgress and hideProgress share a single dialog
 * reference.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.databinding.FragmentLoanInfoBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoDetails;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoInteract;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoPresenter;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class LoanInfoFragment extends Fragment implements AccountInfoInteract.View {


    CustomerLoanInfoResponse customerLoanInfoResponse;
    Details customerAccountDetailsInfo;
    private FragmentLoanInfoBinding binding;

    /**
     * Starts empty; onCreateView shows it immediately only when it already holds entries.
     */
    List<CustomerLoanInfoDetails> loanInfoDetailsList = new ArrayList<>();


    private TmkSharedPreferences tmkSharedPreferences;
    /**
     * Shared by showProgress and hideProgress; null whenever no dialog is being tracked.
     */
    CustomProgressDialogFragment customProgressDialogFragment;

    /**
     * Bundle key shared by newInstance and onCreate for the Details argument.
     */
    private static final String ARG_ACCOUNT_DETAILS = "param1";



    private DaoSession daoSession;

    /**
     * Chosen in onCreate; null when the Details are absent or list only loan accounts.
     */
    String accountNumber;
    AccountInfoInteract.Presenter presenter;

    public LoanInfoFragment() {
    }

    /**
     * The Details travel in the arguments Bundle, which survives the framework recreating the
     * fragment through the empty constructor.
     */
    public static LoanInfoFragment newInstance(Details accountDetails) {
        LoanInfoFragment fragment = new LoanInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACCOUNT_DETAILS, accountDetails);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is available because onCreate runs after attach; the application is cast to
        // MoboScanApplication to reach its DaoSession.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        // This fragment is handed to the presenter as its view, so results return through the View
        // methods below.
        presenter = new AccountInfoPresenter(daoSession, tmkSharedPreferences, this);

        if (getArguments() != null) {
            customerAccountDetailsInfo = (Details) getArguments().getSerializable(ARG_ACCOUNT_DETAILS);

            if (customerAccountDetailsInfo != null) {

                // Every entry whose type is not "loan", ignoring case, overwrites accountNumber,
                // so the last such entry wins: for savings S1 followed by loan L1 the number is
                // S1, and with only loan entries it stays null.
                for (int i = 0; i < customerAccountDetailsInfo.getAccountDetail().size(); i++) {
                    if (!customerAccountDetailsInfo.getAccountDetail().get(i).getAccountType().equalsIgnoreCase("loan")) {
                        accountNumber = customerAccountDetailsInfo.getAccountDetail().get(i).getAccountNumber();
                    }
                }

            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentLoanInfoBinding.inflate(getLayoutInflater());

        // With an empty list no adapter is set here, so the RecyclerView stays blank until a
        // response arrives.
        if (loanInfoDetailsList != null)
            if (loanInfoDetailsList.size() > 0) {

                LoanInfoAdapter adapter = new LoanInfoAdapter(loanInfoDetailsList);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                binding.loanInfoRV.setLayoutManager(manager);
                binding.loanInfoRV.setAdapter(adapter);
            }

        // Issued only after binding exists, so getCustomerLoanInfo can use it; this runs again
        // every time the view is recreated.
        presenter.getCustomerLoanInfo(accountNumber, tmkSharedPreferences.getMpin());
        return binding.getRoot();
    }

    /**
     * Replaces the presenter built in onCreate; if this is called before onCreate, onCreate
     * overwrites the presenter set here.
     */
    @Override
    public void setPresenter(AccountInfoInteract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String msg) {
        // One dialog at a time; hideProgress clears the reference, so a later request shows a new one.
        if (customProgressDialogFragment == null)
            customProgressDialogFragment = Utility.showCustomDialog((AppCompatActivity) getActivity());
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws once the activity has
     * saved its state. The reference is cleared even if nothing was showing.
     */
    @Override
    public void hideProgress() {
        if (customProgressDialogFragment != null)
            customProgressDialogFragment.dismissAllowingStateLoss();
        customProgressDialogFragment = null;
    }

    @Override
    public void showErrorMsg(String title, String errMsg) {

    }

    @Override
    public void showSuccessSms(String response) {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void accessTokenFailed(boolean showLockScreen) {

    }

    @Override
    public void clearFields() {

    }

    /**
     * Does nothing for a null response or null details. The details arrive as one object and are
     * wrapped in a one-item list for LoanInfoAdapter. The new adapter replaces any adapter set in
     * onCreateView, while loanInfoDetailsList is left unchanged.
     */
    @Override
    public void getCustomerLoanInfo(CustomerLoanInfoResponse customerLoanInfoResponse) {

        if (customerLoanInfoResponse != null)
            if (customerLoanInfoResponse.getDetails() != null) {
                List<CustomerLoanInfoDetails> itemList = new ArrayList<>();
                itemList.add(customerLoanInfoResponse.getDetails());

                LoanInfoAdapter adapter = new LoanInfoAdapter(itemList);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                binding.loanInfoRV.setLayoutManager(manager);
                binding.loanInfoRV.setAdapter(adapter);
            }

    }

    @Override
    public void getFixedDepositDetailInfo(CustomerFixedDepositInfoResponse fixedDepositInfoResponse) {

    }

    @Override
    public void getCustomerShareInfo(ShareInfoResponse shareInfoResponse) {

    }

    @Override
    public void onAccessTokenExpire(boolean showLockScreen) {

    }



}
