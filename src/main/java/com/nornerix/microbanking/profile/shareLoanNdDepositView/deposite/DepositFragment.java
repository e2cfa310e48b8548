/*
 * Shows a customer's fixed-deposit details in a RecyclerView. newInstance packs the account
 * Details into the fragment arguments. onCreate builds the presenter from the app's DaoSession and
 * preferences, then picks an account number from those Details. onCreateView inflates the layout
 * and asks the presenter for deposit info, using that number and the stored MPIN. When a response
 * is passed to getFixedDepositDetailInfo, its single details object is shown as a one-row list.
 * showProgress and hideProgress share one dialog reference.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.deposite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.databinding.FragmentDepositBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositDetails;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoInteract;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoPresenter;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class DepositFragment extends Fragment implements AccountInfoInteract.View {


    private String TAG = "DepositFragment";
    /**
     * Unpacked from the arguments in onCreate; null when the fragment was built without them.
     */
    Details customerAccountDetailsInfo;

    private FragmentDepositBinding binding;


    private TmkSharedPreferences tmkSharedPreferences;
    /**
     * Shared by showProgress and hideProgress; null whenever no dialog is being tracked.
     */
    CustomProgressDialogFragment customProgressDialogFragment;

    /**
     * Bundle key used by newInstance to store the Details and by onCreate to read them back, so
     * both must use this same key.
     */
    private static final String ARG_ACCOUNT_DETAILS = "param1";


    private DaoSession daoSession;

    /**
     * Set in onCreate to the last non-loan account in the Details; stays null if there is none,
     * and is passed unchanged to the deposit request.
     */
    String accountNumber;
    AccountInfoInteract.Presenter presenter;


    public DepositFragment() {
        // Required empty public constructor
    }

    /**
     * The Details travel in the arguments Bundle, which the framework keeps when it recreates the
     * fragment through the empty constructor; putSerializable requires Details to be Serializable.
     */
    public static DepositFragment newInstance(Details accountDetails) {
        DepositFragment fragment = new DepositFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACCOUNT_DETAILS, accountDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is available here because onCreate runs after the fragment is attached; it
        // is cast to MoboScanApplication to reach the shared DaoSession.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        // The presenter gets this fragment as its view, so its results come back through the View
        // methods overridden below.
        presenter = new AccountInfoPresenter(daoSession, tmkSharedPreferences, this);

        if (getArguments() != null) {
            customerAccountDetailsInfo = (Details) getArguments().getSerializable(ARG_ACCOUNT_DETAILS);

            if (customerAccountDetailsInfo != null) {

                // Every entry whose type is not "loan", ignoring case, overwrites accountNumber,
                // so the last one wins: for entries savings S1, loan L1, fixed F1 the number
                // becomes F1, and with only loan entries it stays null.
                for (int i = 0; i < customerAccountDetailsInfo.getAccountDetail().size(); i++) {
                    if (!customerAccountDetailsInfo.getAccountDetail().get(i).getAccountType().equalsIgnoreCase("loan")) {
                        accountNumber = customerAccountDetailsInfo.getAccountDetail().get(i).getAccountNumber();
                    }
                }

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = FragmentDepositBinding.inflate(getLayoutInflater());
        // Requested only after binding is inflated, so getFixedDepositDetailInfo finds the views
        // ready; the request runs again each time the view is recreated.
        presenter.getFixedDepositDetailsInfo(accountNumber, tmkSharedPreferences.getMpin());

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
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after the activity has
     * saved its state. The reference is cleared even when no dialog was showing.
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

    @Override
    public void getCustomerLoanInfo(CustomerLoanInfoResponse customerLoanInfoResponse) {


    }

    /**
     * A null response or null details leaves the list untouched. The response carries one details
     * object, which is wrapped in a one-item list. Each call builds a fresh adapter and layout
     * manager, replacing earlier ones, and relies on binding having been set in onCreateView.
     */
    @Override
    public void getFixedDepositDetailInfo(CustomerFixedDepositInfoResponse fixedDepositInfoResponse) {

        if (fixedDepositInfoResponse != null)
            if (fixedDepositInfoResponse.getDetails() != null) {
                List<CustomerFixedDepositDetails> itemList = new ArrayList<>();
                itemList.add(fixedDepositInfoResponse.getDetails());

                FixedDepositAdapter adapter = new FixedDepositAdapter(itemList);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                binding.depositAmountRV.setLayoutManager(manager);
                binding.depositAmountRV.setAdapter(adapter);
            }

    }

    @Override
    public void getCustomerShareInfo(ShareInfoResponse shareInfoResponse) {

    }

    @Override
    public void onAccessTokenExpire(boolean showLockScreen) {

    }

}
