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
 * Binds the deposit layout, whose root view is itself a RecyclerView and which must hold one
 * child, depositAmountRV.
 */
public final class FragmentDepositBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView depositAmountRV;

    private FragmentDepositBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView depositAmountRV) {
        this.rootView = rootView;
        this.depositAmountRV = depositAmountRV;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the result is left
     * detached.
     */
    @NonNull
    public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand keeps root as the
        // layout's own top view for bind(); parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDepositBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block, leaving id set to the view that was
        // not found.
        missingId:
        {
            id = R.id.depositAmountRV;
            RecyclerView depositAmountRV = rootView.findViewById(id);
            if (depositAmountRV == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a RecyclerView.
            return new FragmentDepositBinding((RecyclerView) rootView, depositAmountRV);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
