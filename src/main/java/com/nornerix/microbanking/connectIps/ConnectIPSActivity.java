package com.nornerix.microbanking.connectIps;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of the larger app that pays a QR by bank transfer; this code only opens it.
 */
public class ConnectIPSActivity extends AppCompatActivity {
}
