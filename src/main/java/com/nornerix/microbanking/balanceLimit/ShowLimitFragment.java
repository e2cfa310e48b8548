/*
 * Builds an alert dialog from the LimitDetails stored in its arguments, listing the three limits,
 * each prefixed with NPR, above one OK button that only dismisses.
 */
package com.nornerix.microbanking.balanceLimit;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows an account's transfer limits.
 */
public class ShowLimitFragment extends DialogFragment {

    private static final String ARG_LIMITS = "limits";

    /**
     * The limits go into the argument Bundle rather than a field, so the dialog can rebuild its
     * text when the system recreates the fragment.
     */
    public static ShowLimitFragment newInstance(LimitDetails limitDetails) {
        ShowLimitFragment fragment = new ShowLimitFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIMITS, limitDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments() throws when no arguments were set, so instances must come from
        // newInstance.
        LimitDetails limits = (LimitDetails) requireArguments().getSerializable(ARG_LIMITS);
        return new AlertDialog.Builder(requireContext())
                .setTitle("Account Limits")
                .setMessage("Per transaction: NPR " + limits.getPerTransactionLimit()
                        + "\nDaily: NPR " + limits.getDailyLimit()
                        + "\nMonthly: NPR " + limits.getMonthlyLimit())
                .setPositiveButton("OK", null)
                .create();
    }
}
