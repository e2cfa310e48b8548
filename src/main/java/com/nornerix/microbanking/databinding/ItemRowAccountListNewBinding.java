// In view binding's generated form (there is no Android Gradle plugin in this build).
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.nornerix.microbanking.R;

/**
 * Binds one account row: a LinearLayout root holding fifteen required views, among them an
 * ExpandableLayout and a CardView, each exposed as a final field.
 */
public final class ItemRowAccountListNewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(), typed as the layout's LinearLayout root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowShow;

    @NonNull
    public final ImageView ivDownloadInvoice;

    @NonNull
    public final ExpandableLayout layoutDetails;

    @NonNull
    public final CardView topIndicatorAccountDetails;

    @NonNull
    public final TextView tvAccuratedIntrest;

    @NonNull
    public final TextView tvAccountHolderName;

    @NonNull
    public final TextView tvAccountNumber;

    /**
     * tvAccountNumber and tvAccountNumber1 are separate views with their own ids, and
     * tvAccountType and tvAccountType1 are likewise distinct.
     */
    @NonNull
    public final TextView tvAccountNumber1;

    @NonNull
    public final TextView tvAccountType;

    @NonNull
    public final TextView tvAccountType1;

    @NonNull
    public final TextView tvActualBalance;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBranch;

    @NonNull
    public final TextView tvClientCode;

    @NonNull
    public final TextView tvIntrestRate;

    /**
     * The constructor is private, so bind() is the only way to build one, and it passes every view
     * only after checking that none is null.
     */
    private ItemRowAccountListNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowShow, @NonNull ImageView ivDownloadInvoice, @NonNull ExpandableLayout layoutDetails, @NonNull CardView topIndicatorAccountDetails, @NonNull TextView tvAccuratedIntrest, @NonNull TextView tvAccountHolderName, @NonNull TextView tvAccountNumber, @NonNull TextView tvAccountNumber1, @NonNull TextView tvAccountType, @NonNull TextView tvAccountType1, @NonNull TextView tvActualBalance, @NonNull TextView tvBalance, @NonNull TextView tvBranch, @NonNull TextView tvClientCode, @NonNull TextView tvIntrestRate) {
        this.rootView = rootView;
        this.arrowShow = arrowShow;
        this.ivDownloadInvoice = ivDownloadInvoice;
        this.layoutDetails = layoutDetails;
        this.topIndicatorAccountDetails = topIndicatorAccountDetails;
        this.tvAccuratedIntrest = tvAccuratedIntrest;
        this.tvAccountHolderName = tvAccountHolderName;
        this.tvAccountNumber = tvAccountNumber;
        this.tvAccountNumber1 = tvAccountNumber1;
        this.tvAccountType = tvAccountType;
        this.tvAccountType1 = tvAccountType1;
        this.tvActualBalance = tvActualBalance;
        this.tvBalance = tvBalance;
        this.tvBranch = tvBranch;
        this.tvClientCode = tvClientCode;
        this.tvIntrestRate = tvIntrestRate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowAccountListNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_width and layout_height attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRowAccountListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params suited to it, while attaching is
        // left to the check below.
        View root = inflater.inflate(R.layout.item_row_account_list_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowAccountListNewBinding bind(@NonNull View rootView) {
        int id;
        // One labelled block covers all fifteen lookups, and any null breaks to the error path
        // with id naming the view that failed.
        missingId:
        {
            // Lookups run in this fixed order, so if several views are absent, the message names
            // the first of them; for example, arrow_show is reported before tv_balance.
            id = R.id.arrow_show;
            ImageView arrowShow = rootView.findViewById(id);
            if (arrowShow == null) {
                break missingId;
            }

            id = R.id.iv_download_invoice;
            ImageView ivDownloadInvoice = rootView.findViewById(id);
            if (ivDownloadInvoice == null) {
                break missingId;
            }

            id = R.id.layout_details;
            // The generic findViewById result is cast to ExpandableLayout on assignment, so a
            // different view class under layout_details throws ClassCastException instead of
            // reaching the null check.
            ExpandableLayout layoutDetails = rootView.findViewById(id);
            if (layoutDetails == null) {
                break missingId;
            }

            id = R.id.top_indicator_account_details;
            // The same typed lookup applies here: a view under this id that is not a CardView
            // fails at the cast.
            CardView topIndicatorAccountDetails = rootView.findViewById(id);
            if (topIndicatorAccountDetails == null) {
                break missingId;
            }

            id = R.id.tv_accurated_intrest;
            TextView tvAccuratedIntrest = rootView.findViewById(id);
            if (tvAccuratedIntrest == null) {
                break missingId;
            }

            id = R.id.tv_account_holder_name;
            TextView tvAccountHolderName = rootView.findViewById(id);
            if (tvAccountHolderName == null) {
                break missingId;
            }

            id = R.id.tv_account_number;
            TextView tvAccountNumber = rootView.findViewById(id);
            if (tvAccountNumber == null) {
                break missingId;
            }

            id = R.id.tv_account_number1;
            TextView tvAccountNumber1 = rootView.findViewById(id);
            if (tvAccountNumber1 == null) {
                break missingId;
            }

            id = R.id.tv_account_type;
            TextView tvAccountType = rootView.findViewById(id);
            if (tvAccountType == null) {
                break missingId;
            }

            id = R.id.tv_account_type1;
            TextView tvAccountType1 = rootView.findViewById(id);
            if (tvAccountType1 == null) {
                break missingId;
            }

            id = R.id.tv_actual_balance;
            TextView tvActualBalance = rootView.findViewById(id);
            if (tvActualBalance == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = rootView.findViewById(id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_branch;
            TextView tvBranch = rootView.findViewById(id);
            if (tvBranch == null) {
                break missingId;
            }

            id = R.id.tv_client_code;
            TextView tvClientCode = rootView.findViewById(id);
            if (tvClientCode == null) {
                break missingId;
            }

            id = R.id.tv_intrest_rate;
            TextView tvIntrestRate = rootView.findViewById(id);
            if (tvIntrestRate == null) {
                break missingId;
            }

            // Reached only when all fifteen views were found; the root cast requires the layout's
            // top view to be a LinearLayout.
            return new ItemRowAccountListNewBinding((LinearLayout) rootView, arrowShow, ivDownloadInvoice, layoutDetails, topIndicatorAccountDetails, tvAccuratedIntrest, tvAccountHolderName, tvAccountNumber, tvAccountNumber1, tvAccountType, tvAccountType1, tvActualBalance, tvBalance, tvBranch, tvClientCode, tvIntrestRate);
        }
        // Reached only through break. The name of the missing id goes into a NullPointerException,
        // matching the @NonNull promise on every field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
