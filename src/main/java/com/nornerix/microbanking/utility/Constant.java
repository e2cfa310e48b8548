package com.nornerix.microbanking.utility;

public class Constant {

    /** Whether the accounts screen also shows the fixed deposit, loan and share tabs. */
    public static final boolean HAS_CUSTOMER_INFO = true;

    /** The app's client id; the app's own QR codes are encrypted with a key made from it. */
    public static final String CLIENT_ID = "nornerix-microbanking";

    /** The transfer profiles whose limits the server keeps. */
    public static class profileType {
        public static final String BankTransferProfile = "BankTransferProfile";
    }
}
