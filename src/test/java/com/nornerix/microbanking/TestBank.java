/*
 * Keeps one HTTP server for the whole test run. The first signIn reads the data file, starts the
 * server on a loopback port that the system picks, and points microbanking.base_url at it. Every
 * signIn then resets the failure switches and the request log before signing the given customer
 * in. Tests set down or outage and read requests, and they use waitFor and texts to wait for
 * replies and read the screen.
 */
package com.nornerix.microbanking;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nornerix.microbanking.profile.model.Details;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import bank.BankServer;
import bank.SignIn;

/**
 * The bank stand-in for the tests, on a free local port; it can drop connections or answer every
 * call with a plain-text outage reply, and records each request.
 */
public class TestBank {
    /**
     * Null until the first signIn, and the guard that starts the server only once.
     */
    public static JsonObject data;
    public static boolean down;
    public static String outage;
    /**
     * Synchronized because the server's thread adds entries while the test thread reads them.
     */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public static Details signIn(int customer) throws Exception {
        if (data == null) {
            data = BankServer.read("stubs/bank/bank.json");
            BankServer bank = new BankServer(data);
            // Port 0 lets the system choose a free port, which is read back below; a backlog of 0
            // takes the system default.
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = exchange.getRequestBody().readAllBytes();
                // Each entry is the path, the Authorization header and the body, separated by
                // spaces; a missing header prints as null.
                requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Authorization")
                        + " " + new String(body, StandardCharsets.UTF_8));
                // The body has already been read for the log, so a fresh stream over the same
                // bytes is put back for BankServer to read; null leaves the response stream
                // unchanged.
                exchange.setStreams(new ByteArrayInputStream(body), null);
                if (down) {
                    // Closing without sending any headers drops the connection, so the app sees a
                    // transport failure.
                    exchange.close();
                } else if (outage != null) {
                    byte[] reply = outage.getBytes(StandardCharsets.UTF_8);
                    // A 503 with a plain-text body, which parses as neither known error type.
                    exchange.sendResponseHeaders(503, reply.length);
                    exchange.getResponseBody().write(reply);
                    exchange.close();
                } else {
                    bank.handle(exchange);
                }
            });
            server.start();
            System.setProperty("microbanking.base_url", "http://localhost:" + server.getAddress().getPort() + "/");
        }
        // Reset on every sign-in, so one test's switches and requests do not carry into the next.
        down = false;
        outage = null;
        requests.clear();
        return SignIn.signIn(RuntimeEnvironment.getApplication(), data, customer);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about five seconds, and then returns even if
        // the condition never held, so callers assert afterwards. The final idle runs anything
        // posted after the last check.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown in the view, one per line. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // Checks only each view's own visibility, not whether it lies inside the window, so a
        // VISIBLE view scrolled out of view is still read.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
