package com.nornerix.microbanking.bankingTab.fundTransfer;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of the larger app that pays a QR by internal fund transfer; this code only opens it.
 */
public class FundTransferActivity extends AppCompatActivity {
}
