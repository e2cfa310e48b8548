/*
 * Builds its whole view in code with no layout file. Each account row loaded from the app's
 * database becomes one radio button, and checking a button publishes the matching row through an
 * AccountDetailSVM scoped to the host activity. Button ids encode list positions, so the id-to-row
 * lookup relies on the list order seen here.
 */
package com.nornerix.microbanking.accountDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.model.AccountDetail;

import java.util.List;

/**
 * Lists the accounts stored at sign-in; the one chosen becomes AccountDetailSVM.selectedAccount of
 * the hosting activity.
 */
public class AccountDetailView extends Fragment {

    public static AccountDetailView newInstance() {
        return new AccountDetailView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listener below captures this list, so a checked id is turned back into a row of this
        // same snapshot.
        List<AccountDetail> accounts = ((MoboScanApplication) requireContext().getApplicationContext())
                .getDaoSession().getAccountDetailDao().loadAll();
        // Scoping to requireActivity() rather than this fragment gives every fragment of the host
        // activity the same instance.
        AccountDetailSVM accountDetailSVM = new ViewModelProvider(requireActivity()).get(AccountDetailSVM.class);
        RadioGroup radioGroup = new RadioGroup(getContext());
        for (int i = 0; i < accounts.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            // An id is the index plus one. For example, the third account (index 2) gets id 3, and
            // the listener subtracts one to reach index 2 again.
            radioButton.setId(i + 1);
            radioButton.setText(accounts.get(i).getAccountNumber() + " (" + accounts.get(i).getAccountMode() + ")");
            radioGroup.addView(radioButton);
        }
        radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                accountDetailSVM.selectedAccount.setValue(accounts.get(checkedId - 1)));
        return radioGroup;
    }
}
