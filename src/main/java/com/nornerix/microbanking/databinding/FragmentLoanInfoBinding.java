// In view binding's generated form (there is no Android Gradle plugin in this build).
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nornerix.microbanking.R;

/**
 * Binds the loan info layout: its root is a RecyclerView, and it must contain a view with id
 * loanInfoRV.
 */
public final class FragmentLoanInfoBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView loanInfoRV;

    private FragmentLoanInfoBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView loanInfoRV) {
        this.rootView = rootView;
        this.loanInfoRV = loanInfoRV;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoanInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoanInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater itself; the check below adds it, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_loan_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoanInfoBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives the single lookup one shared failure path, with id still naming
        // the view sought.
        missingId:
        {
            id = R.id.loanInfoRV;
            RecyclerView loanInfoRV = rootView.findViewById(id);
            if (loanInfoRV == null) {
                break missingId;
            }

            // Reached only when loanInfoRV was found; casting the root fails unless the layout's
            // top view is a RecyclerView.
            return new FragmentLoanInfoBinding((RecyclerView) rootView, loanInfoRV);
        }
        // Resolves the missing id to its resource name so the NullPointerException names the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
