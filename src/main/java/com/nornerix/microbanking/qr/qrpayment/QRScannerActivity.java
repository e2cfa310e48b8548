package com.nornerix.microbanking.qr.qrpayment;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The camera screen that scans a QR for QRSupportingActivity (zxing's capture screen).
 */
public class QRScannerActivity extends CaptureActivity {
}
