package com.nornerix.microbanking.qr.qrpayment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of the larger app that confirms and pays a QR payment; this code only opens it.
 */
public class ConfirmQrPayActivity extends AppCompatActivity {
}
