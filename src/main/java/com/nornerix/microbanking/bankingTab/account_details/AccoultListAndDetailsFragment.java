/*
 * Shows accounts passed in as one JSON string: onCreateView decodes it with Gson into
 * AccountDetail objects from the profile model package, hands them to AccountDetailsAndListAdapter
 * and returns a RecyclerView built in code as the whole view.
 */
package com.nornerix.microbanking.bankingTab.account_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornerix.microbanking.profile.model.AccountDetail;

import java.util.ArrayList;

/**
 * The account list tab: turns the accounts handed over as JSON back into AccountDetail objects and
 * lists them with AccountDetailsAndListAdapter.
 */
public class AccoultListAndDetailsFragment extends Fragment {

    private static final String ARG_ACCOUNTS = "accounts";

    /**
     * Passing JSON text keeps custom types out of the Bundle; the text is decoded again each time
     * the view is created.
     */
    public static AccoultListAndDetailsFragment newInstance(String accountListJson) {
        AccoultListAndDetailsFragment fragment = new AccoultListAndDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNTS, accountListJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds AccountDetail
        // objects rather than generic maps.
        ArrayList<AccountDetail> accounts = new Gson().fromJson(getArguments().getString(ARG_ACCOUNTS),
                new TypeToken<ArrayList<AccountDetail>>() {
                }.getType());
        AccountDetailsAndListAdapter adapter = new AccountDetailsAndListAdapter(getContext());
        adapter.updateData(accounts);
        RecyclerView recyclerView = new RecyclerView(getContext());
        // LinearLayoutManager lays rows out vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
