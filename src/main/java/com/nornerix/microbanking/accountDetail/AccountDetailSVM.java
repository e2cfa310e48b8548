package com.nornerix.microbanking.accountDetail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.nornerix.microbanking.model.AccountDetail;

/**
 * The account chosen in AccountDetailView, shared with the screen that hosts it.
 */
public class AccountDetailSVM extends ViewModel {
    /**
     * Null until a radio button is checked. It is set with setValue, so only from the main thread.
     */
    public final MutableLiveData<AccountDetail> selectedAccount = new MutableLiveData<>();
}
