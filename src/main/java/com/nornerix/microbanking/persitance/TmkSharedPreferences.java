package com.nornerix.microbanking.persitance;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What sign-in leaves on the phone besides the database: the bank's name and the MPIN, the
 * token-expired flag that a refused call sets, and the merchant code of the last scanned app QR.
 */
public class TmkSharedPreferences {

    private static final String PREFERENCES = "tmk_preferences";
    private static final String BANK_NAME = "bank_name";
    private static final String MPIN = "mpin";
    private static final String TOKEN_EXPIRED = "token_expired";
    private static final String MERCHANT_CODE = "merchant_code";

    private final SharedPreferences preferences;

    public TmkSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app. Every instance reads and writes the same
        // "tmk_preferences" file.
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getBankName() {
        // Returns null until a bank name has been set.
        return preferences.getString(BANK_NAME, null);
    }

    public void setBankName(String bankName) {
        // apply updates memory at once and writes to disk in the background. A read right after
        // sees the new value, and a failed write is not reported.
        preferences.edit().putString(BANK_NAME, bankName).apply();
    }

    public String getMpin() {
        return preferences.getString(MPIN, null);
    }

    public void setMpin(String mpin) {
        preferences.edit().putString(MPIN, mpin).apply();
    }

    public boolean isTokenExpired() {
        // This is false until a refused call sets it, so a fresh install counts as not expired.
        return preferences.getBoolean(TOKEN_EXPIRED, false);
    }

    public void setTokenExpired(boolean tokenExpired) {
        preferences.edit().putBoolean(TOKEN_EXPIRED, tokenExpired).apply();
    }

    public String getMerchantCode() {
        return preferences.getString(MERCHANT_CODE, null);
    }

    public void setMerchantCode(String merchantCode) {
        preferences.edit().putString(MERCHANT_CODE, merchantCode).apply();
    }
}
