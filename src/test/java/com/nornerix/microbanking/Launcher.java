/*
 * Drives one screen headlessly for inspection. It reads the data file, starts BankServer and
 * points microbanking.base_url at it, signs a customer in, and then either walks every accounts
 * tab or opens the QR screen, optionally handing it a scan result. waitForReplies lets the replies
 * land, and show prints and captures the window and the latest dialog.
 */
package com.nornerix.microbanking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.ShareLoanNdDepositeContainer;
import com.nornerix.microbanking.qr.qrpayment.QRSupportingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import bank.BankServer;
import bank.SignIn;

/**
 * The start: Robolectric is the app's host here, as a phone would be. Run with
 * mvn -q test -Dtest=Launcher -Dscreen=accounts|qr [-Dbank.data=FILE] [-Dqr=PAYLOAD] [-Dscan=PAYLOAD]
 * It starts the bank stand-in, signs in the data file's first customer, opens the screen, and
 * prints every visible text of it (and of any dialog) and writes a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        JsonObject data = BankServer.read(System.getProperty("bank.data", "stubs/bank/bank.json"));
        // The server's address is set as a system property before sign-in and before any screen is
        // built.
        System.setProperty("microbanking.base_url", new BankServer(data).start());
        Application application = RuntimeEnvironment.getApplication();
        // Index 0 is the data file's first customer, and the returned details feed the accounts
        // container.
        Details details = SignIn.signIn(application, data, 0);

        if ("accounts".equals(System.getProperty("screen"))) {
            MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
            // commitNow adds the container at once, so its ViewPager exists for findViewById on
            // the next line.
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ShareLoanNdDepositeContainer.newInstance(details)).commitNow();
            ViewPager pager = host.findViewById(R.id.view_pager);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                // false switches tabs without animation, so the page is current before the wait.
                // The page title becomes part of the name, for example "accounts-1-Fixed Deposit",
                // whose space snap turns into an underscore.
                pager.setCurrentItem(i, false);
                waitForReplies();
                show("accounts-" + i + "-" + pager.getAdapter().getPageTitle(i), host);
            }
        } else if ("qr".equals(System.getProperty("screen"))) {
            Intent intent = new Intent(application, QRSupportingActivity.class);
            if (System.getProperty("qr") != null) {
                // Without -Dqr the screen opens with no "contents" extra.
                intent.putExtra("contents", System.getProperty("qr"));
            }
            QRSupportingActivity activity = Robolectric.buildActivity(QRSupportingActivity.class, intent).setup().get();
            if (System.getProperty("scan") != null) {
                // The scanner's part: its result goes back to the screen that started it.
                Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
                // SCAN_RESULT is the extra key that zxing's capture screen uses for the decoded
                // text.
                shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK,
                        new Intent().putExtra("SCAN_RESULT", System.getProperty("scan")));
            }
            waitForReplies();
            show("qr", activity);
        } else {
            System.out.println("Give -Dscreen=accounts or -Dscreen=qr");
        }
    }

    private static void waitForReplies() throws InterruptedException {
        // A fixed 40 rounds of idling with 50 ms sleeps, about two seconds in all, gives replies
        // from the network threads time to be posted to the main looper; there is no condition to
        // stop earlier.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name);
        print(activity.getWindow().getDecorView());
        snap(name, activity.getWindow().getDecorView());
        // Only the latest dialog is checked, and only while it still shows, so a dismissed one is
        // not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== " + name + " dialog");
            print(dialog.getWindow().getDecorView());
            snap(name + "-dialog", dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // Returning here also skips the whole subtree of a view that is hidden or has no area
        // inside the window, such as one scrolled out of view.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void snap(String name, View view) throws Exception {
        File file = new File("target/screens/" + name.replace(' ', '_') + ".png");
        file.getParentFile().mkdirs();
        // Width and height are clamped to 1 pixel because createBitmap rejects a size of 0, which
        // a view that was never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(" + file + ")");
    }
}
