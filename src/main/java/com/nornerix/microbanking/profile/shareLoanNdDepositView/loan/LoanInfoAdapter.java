/*
 * Binds a list of loan detail records to rows of the loaninfo_layout_sample layout, one row per
 * record in list order. MyViewHolder looks up each row's text views once, and onBindViewHolder
 * fills them. The interest rate gets a percent sign after it, and every amount gets "NPR. " in
 * front of it.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.loan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoDetails;

import java.util.List;

public class LoanInfoAdapter extends RecyclerView.Adapter<LoanInfoAdapter.MyViewHolder> {

    /**
     * Kept by reference as passed in, not copied, and must be non-null because getItemCount reads
     * its size.
     */
    List<CustomerLoanInfoDetails> customerLoanInfoList;

    public LoanInfoAdapter(List<CustomerLoanInfoDetails> customerLoanInfoList) {
        this.customerLoanInfoList = customerLoanInfoList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loaninfo_layout_sample, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // position lies in 0..size-1, matching the count reported by getItemCount.
        CustomerLoanInfoDetails loanInfoDetails = customerLoanInfoList.get(position);

        holder.accountNumberTV.setText(loanInfoDetails.getAccountNumber());
        holder.issueDateTV.setText(loanInfoDetails.getIssuedOn());
        holder.closingDateTV.setText(loanInfoDetails.getMaturesOn());
        holder.productTV.setText(loanInfoDetails.getProduct());
        // The labels are built by string concatenation: a rate of 12.5 shows as "12.5%", and a due
        // interest of 1500 shows as "NPR. 1500".
        holder.interestRateTV.setText(loanInfoDetails.getInterestRate() + "%");
        holder.dueIntrstAmountTV.setText("NPR. " + loanInfoDetails.getDueInterest());
        holder.dueInstallmentTV.setText("NPR. " + loanInfoDetails.getDueInstallment());
        holder.balanceTV.setText("NPR. " + loanInfoDetails.getBalance());
        holder.disbursedTV.setText("NPR. " + loanInfoDetails.getDisbursedAmount());
    }


    @Override
    public int getItemCount() {
        return customerLoanInfoList.size();
    }

    /**
     * Caches the row's text views, so each rebind sets text without searching the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView accountNumberTV, issueDateTV, closingDateTV, interestRateTV, dueIntrstAmountTV, dueInstallmentTV,
                balanceTV, disbursedTV, productTV;

        public MyViewHolder(@NonNull View itemView) {

            super(itemView);

            accountNumberTV = itemView.findViewById(R.id.accountNumberTV);
            issueDateTV = itemView.findViewById(R.id.issueDateTV);
            closingDateTV = itemView.findViewById(R.id.closingDateTV);
            interestRateTV = itemView.findViewById(R.id.interestRateTV);
            dueIntrstAmountTV = itemView.findViewById(R.id.dueIntrstAmountTV);
            dueInstallmentTV = itemView.findViewById(R.id.dueInstallmentTV);
            balanceTV = itemView.findViewById(R.id.balanceTV);
            productTV = itemView.findViewById(R.id.productTV);
            disbursedTV = itemView.findViewById(R.id.disbursedTV);
        }

    }
}
