package com.nornerix.microbanking.qr.myqr.pojo;

/** Reply of the larger app's "my QR" call; only the type of a view callback here. */
public class MyQrResponseMain {
}
