package com.nornerix.microbanking.qr.qrpayment.QRDAO;

/** Reply of a QR payment call of the larger app; only the type of a view callback here. */
public class QRResponse {
}
