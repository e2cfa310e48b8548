/*
 * Binds a list of share records to rows of share_info_layout_sample, one row per list element,
 * each showing account number, creation date, kitta number and balance. A holder looks up its four
 * TextViews once, when its row is inflated. After that, onBindViewHolder only fills those views
 * for whichever position is being shown.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoDetails;

import java.util.List;

public class ShareInfoAdapter extends RecyclerView.Adapter<ShareInfoAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read this same list, so a
     * change made to it from outside needs a notify call on the adapter before the RecyclerView
     * shows it.
     */
    List<ShareInfoDetails> shareInfoDetailsList;

    public ShareInfoAdapter(List<ShareInfoDetails> shareInfoDetailsList) {
        this.shareInfoDetailsList = shareInfoDetailsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the root layout params of the row resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_info_layout_sample,parent,false);
        return new  MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each getter's String goes straight to setText.
        ShareInfoDetails shareInfoDetails = shareInfoDetailsList.get(position);
        holder.accountNumberTV.setText(shareInfoDetails.getAccountNumber());
        holder.creationDateTV.setText(shareInfoDetails.getCreationDateNP());
        holder.kittaNumberTV.setText(shareInfoDetails.getKittaNumber());
        holder.balanceTV.setText(shareInfoDetails.getBalance());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows. A null list would throw here.
        return shareInfoDetailsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView accountNumberTV, creationDateTV, kittaNumberTV, balanceTV;
        public MyViewHolder(View itemView) {
            super(itemView);
            accountNumberTV = itemView.findViewById(R.id.accountNumberTV);
            creationDateTV = itemView.findViewById(R.id.creationDateTV);
            kittaNumberTV = itemView.findViewById(R.id.kittaNumberTV);
            balanceTV = itemView.findViewById(R.id.balanceTV);
        }
    }
}
