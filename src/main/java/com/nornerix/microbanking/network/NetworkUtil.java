package com.nornerix.microbanking.network;

import androidx.core.content.ContextCompat;

import com.nornerix.microbanking.MoboScanApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit of the app. BASE_URL is the setting "microbanking.base_url" (a system
 * property), this machine by default. Replies are handed to the main thread, as views expect.
 */
public class NetworkUtil {

    /**
     * The property is read once, at class load, so setting it later has no effect. Retrofit
     * requires the base URL to end with "/".
     */
    public static final String BASE_URL = System.getProperty("microbanking.base_url", "http://localhost:8080/");

    private static NetworkUtil instance;
    private final Retrofit retrofit;

    private NetworkUtil() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(MoboScanApplication.getContext()))
                .build();
    }

    /**
     * Synchronized so two first calls at once still build only one Retrofit.
     */
    public static synchronized NetworkUtil getInstance() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
