/*
 * Shows one card per account in a RecyclerView, filled from a list that callers replace through
 * updateData. Each bind colors a top strip and labels the account as primary or secondary, then
 * fills the balance, interest, client code and branch fields. It also wires the download icon to a
 * dialog that can share a plain-text summary of the account. The DaoSession from the application
 * object is used only to turn branch codes into branch names, and the preferences supply the bank
 * name for the shared text.
 */
package com.nornerix.microbanking.bankingTab.account_details;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.Utils;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.ItemRowAccountListNewBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.AccountDetail;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;

public class AccountDetailsAndListAdapter extends RecyclerView.Adapter<AccountDetailsAndListAdapter.MyViewHolder> {
    /**
     * The adapter owns this list; updateData clears and refills it, so the caller's list object is
     * never stored here.
     */
    ArrayList<AccountDetail> accountDetailArrayList = new ArrayList<>();
    Context context;
    DaoSession daoSession;
    TmkSharedPreferences sharedPreferences;

    boolean isSelected = false;
    public AccountDetailsAndListAdapter(Context context) {
        this.context = context;
        // The application context must be a MoboScanApplication, or this cast throws.
        daoSession = ((MoboScanApplication) context.getApplicationContext()).getDaoSession();
        sharedPreferences = new TmkSharedPreferences(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself.
        return new MyViewHolder(ItemRowAccountListNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Holders are kept out of the recycled pool, so each bound row keeps its own views and
        // listeners.
        holder.setIsRecyclable(false);
        // The primary flag is a string: "true" in any letter case picks colorPrimary for the
        // strip, and any other value picks colorAccent.
        if (accountDetailArrayList.get(position).getPrimary().equalsIgnoreCase("true")) {
            holder.binding.topIndicatorAccountDetails.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.binding.topIndicatorAccountDetails.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }
        holder.binding.ivDownloadInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The catch covers only missing resources raised while building the text, colors
                // or dialog; other exceptions propagate.
                try {
                    // The bank name comes from preferences and falls back to the bank_name_new
                    // string. A null holder name becomes an empty string. The branch line reads
                    // like "Main(001)" for branch name Main and code 001.
                    String text = "Bank Name: " + (sharedPreferences.getBankName() != null ? sharedPreferences.getBankName() :
                            context.getResources().getString(R.string.bank_name_new)) + "\n Account Number: " + accountDetailArrayList
                            .get(position).getMainCode() + "\nAccount Holder's Name: " + (accountDetailArrayList.get(position).getAccountHolderName() != null ?
                            accountDetailArrayList.get(position).getAccountHolderName() : "") + "\nAccount Type: " + accountDetailArrayList.get(position)
                            .getAccountType() + "\nBranch: " + Utility.getBranchByCode(daoSession, accountDetailArrayList.get(position)
                                    .getBranchCode()) + "(" + accountDetailArrayList.get(position).getBranchCode() + ")";

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(text)
                            .setCancelable(true)
                            .setPositiveButton("Share", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                                    sendIntent.setType("text/plain");
                                    context.startActivity(Intent.createChooser(sendIntent, "Share Text"));
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    final AlertDialog alertDialog = builder.create();
                    // The dialog's buttons exist only after it is shown, so their colors are set
                    // in the show listener rather than right after create.
                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorRed));
                        }
                    });
                    alertDialog.setTitle("Account Info");

                    alertDialog.show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.binding.tvAccountNumber.setText(accountDetailArrayList.get(position).getAccountNumber());
        // The account number is set but hidden; the visible number field, tvAccountNumber1, shows
        // the main code instead.
        holder.binding.tvAccountNumber.setVisibility(View.GONE);
        holder.binding.tvAccountNumber1.setText(accountDetailArrayList.get(position).getMainCode());
        // When the holder name is null, the field keeps whatever visibility the layout gives it.
        if (accountDetailArrayList.get(position).getAccountHolderName() != null) {
            holder.binding.tvAccountHolderName.setVisibility(View.VISIBLE);
            holder.binding.tvAccountHolderName.setText(accountDetailArrayList.get(position).getAccountHolderName());
        }

        // Balances get an "NPR " prefix when present and show "NA" when null; accrued interest
        // always gets the prefix.
        holder.binding.tvBalance.setText(accountDetailArrayList.get(position).getAvailableBalance() != null ?
                "NPR " + accountDetailArrayList.get(position).getAvailableBalance() : "NA");
        holder.binding.tvAccountType.setText(accountDetailArrayList.get(position).getPrimary().equalsIgnoreCase("true") ? "Primary Account" : "Secondary Account");
        holder.binding.tvAccuratedIntrest.setText("NPR " + accountDetailArrayList.get(position).getAccruedInterest());
        holder.binding.tvClientCode.setText(accountDetailArrayList.get(position).getClientCode());
        // A percent sign is appended to the rate string, so "7.5" shows as "7.5%".
        holder.binding.tvIntrestRate.setText(accountDetailArrayList.get(position).getInterestRate().concat("%"));
        holder.binding.tvAccountType1.setText(accountDetailArrayList.get(position).getAccountType());
        // The details section is always shown, with the arrow fixed at 270 degrees.
        holder.binding.layoutDetails.setVisibility(View.VISIBLE);
        holder.binding.arrowShow.setRotation(270);
        // Shows the branch name, then the code, so name Main and code 001 show as "Main-001".
        holder.binding.tvBranch.setText(String.format("%s-%s", (Utility.getBranchByCode(daoSession, accountDetailArrayList.get(position).getBranchCode())), accountDetailArrayList.get(position).getBranchCode()));
        holder.binding.tvActualBalance.setText((accountDetailArrayList.get(position).getActualBalance() != null) ? ("NPR " + accountDetailArrayList.get(position).getActualBalance()) :
                "NA");

    }

    /**
     * Toggles the given expandable layout between expanded and collapsed.
     */
    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();
    }

    @Override
    public int getItemCount() {
        return accountDetailArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemRowAccountListNewBinding binding;

        public MyViewHolder(@NonNull ItemRowAccountListNewBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * Replaces every row and redraws the whole list. Because the items are copied into the field,
     * later adds or removes on the caller's list do not reach the adapter.
     */
    public void updateData(ArrayList<AccountDetail> accountList) {
        accountDetailArrayList.clear();
        accountDetailArrayList.addAll(accountList);
        notifyDataSetChanged();
    }


    /**
     * Builds, but does not start, a 300 ms animation of the view's rotation from one angle to the
     * other, using the library interpolator of type 8.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }
}
