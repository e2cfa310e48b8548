/*
 * RecyclerView adapter that shows a list of fixed deposits, one row each. onCreateViewHolder
 * inflates the row, and MyViewHolder finds its six TextViews once, so onBindViewHolder only sets
 * text when a recycled row is reused for another position. The list is kept by reference, not
 * copied, and after changing it the owner has to call a notify method before rows update.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.deposite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositDetails;

import java.util.List;

/**
 * Binds each fixed deposit to one row of fixed_deposit_layout_sample, the amount with an "NPR. "
 * prefix and the interest rate with a "%" suffix, as the loan rows do.
 */
public class FixedDepositAdapter extends RecyclerView.Adapter<FixedDepositAdapter.MyViewHolder> {

    /**
     * This list is shared with the caller and must not be null, because getItemCount calls size on
     * it.
     */
    List<CustomerFixedDepositDetails> fixedDepositDetailsList;

    public FixedDepositAdapter(List<CustomerFixedDepositDetails> fixedDepositDetailsList) {
        this.fixedDepositDetailsList = fixedDepositDetailsList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, and passing parent
        // still applies the layout's params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fixed_deposit_layout_sample, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CustomerFixedDepositDetails depositDetails = fixedDepositDetailsList.get(position);
        // Values are shown as the server sent them, with no formatting.
        holder.accountNumberTV.setText(depositDetails.getAccountNumber());
        holder.productTV.setText(depositDetails.getProduct());
        // issuedOn fills the issue date view and maturesOn fills the closing date view.
        holder.issueDateTV.setText(depositDetails.getIssuedOn());
        holder.closingDateTV.setText(depositDetails.getMaturesOn());
        // For example, an interestRate of "9.5" shows "9.5%" and a balance of "50000" shows "NPR.
        // 50000"; a null value is joined in as the text null.
        holder.interestRateTV.setText(depositDetails.getInterestRate() + "%");
        holder.balanceTV.setText("NPR. " + depositDetails.getBalance());
    }

    @Override
    public int getItemCount() {
        return fixedDepositDetailsList.size();
    }

    /**
     * Holds only the views that were looked up once for each inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView accountNumberTV, productTV, issueDateTV, closingDateTV, interestRateTV, balanceTV;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each id must exist in fixed_deposit_layout_sample, or findViewById returns null and
            // binding throws.
            accountNumberTV = itemView.findViewById(R.id.accountNumberTV);
            productTV = itemView.findViewById(R.id.productTV);
            issueDateTV = itemView.findViewById(R.id.issueDateTV);
            closingDateTV = itemView.findViewById(R.id.closingDateTV);
            interestRateTV = itemView.findViewById(R.id.interestRateTV);
            balanceTV = itemView.findViewById(R.id.balanceTV);
        }
    }
}
