/*
 * Shows a row of square logos for a QR payment. updateImageData replaces the whole list of image
 * paths and redraws the row. onCreateViewHolder builds a bare ImageView of 64 dp per item in code,
 * with no layout file, and onBindViewHolder has Glide fetch that item's path from the server into
 * it. The adapter keeps its own list of the paths, so later changes to the caller's list only show
 * after the next update.
 */
package com.nornerix.microbanking.qr.qrpayment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.network.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of logos of a QR's merchant and its partners; each path is loaded from the server, with
 * the bank's logo until it arrives or when it fails.
 */
public class QrMerchantListAdapter extends RecyclerView.Adapter<QrMerchantListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * The list is final and refilled in place, and it starts empty, so getItemCount is 0 until the
     * first update.
     */
    private final List<String> imageUrlList = new ArrayList<>();

    public QrMerchantListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing before adding makes each call a replacement, not an append, and an empty list
     * empties the row; a null list would throw in addAll.
     */
    public void updateImageData(List<String> imageUrl) {
        imageUrlList.clear();
        imageUrlList.addAll(imageUrl);
        // No per-item changes are tracked, so every visible item is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Converts 64 dp to pixels with the screen density: at density 2.0 each logo is 128 by 128
        // pixels, and the cast drops any fraction.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The path is appended to BASE_URL as it stands, so it must be relative to the server
        // root. centerInside fits the logo in the square without cropping.
        Glide.with(context)
                .load(NetworkUtil.BASE_URL + imageUrlList.get(position))
                .apply(new RequestOptions().centerInside())
                .error(R.drawable.mbank_logo)
                .placeholder(R.drawable.mbank_logo)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return imageUrlList.size();
    }

    /**
     * The item view is the ImageView itself, so the holder just keeps it as that type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MyViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
