/*
 * Robolectric tests that open QRSupportingActivity, signed in, with a QR text given either as the
 * "contents" extra or as a scanner result, and then check what it shows, stores, requests and
 * starts. An encrypted app QR is read on the device and sends no /api/qr/ request. A plain
 * merchant code is posted to /api/qr/details, and the reply decides the outcome: the payment form,
 * FundTransferActivity, ConnectIPSActivity, a restart with a toast, or a failure dialog. The
 * helpers share Robolectric's main looper and shadows: clicks are followed by idling the looper,
 * and results that appear later are polled with TestBank.waitFor. Accounts are chosen by their
 * index in the stored list (0 savings, 1 a loan with no limits, 2 the 002-CUR-1002 current
 * account), and proceed fills the form.
 */
package com.nornerix.microbanking.qr.qrpayment;

import static com.nornerix.microbanking.TestBank.texts;
import static com.nornerix.microbanking.TestBank.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestBank;
import com.nornerix.microbanking.accountDetail.AccountDetailSVM;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.connectIps.ConnectIPSActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.utility.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The QR payment screen as the app starts it, signed in as the bank stand-in's first customer. */
@RunWith(RobolectricTestRunner.class)
public class QrPaymentTest {

    /**
     * Plain JSON of an app QR, always passed through encrypt first; the first test expects name,
     * mobileNumber and email in the three merchant fields and code saved as the merchant code.
     */
    private static final String APP_QR = "{\"name\":\"Annapurna Books\",\"code\":\"MRC-7781\","
            + "\"mobileNumber\":\"9801234567\",\"email\":\"books@annapurna.example\"}";

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each one starts as customer 0; the request check in the
        // merchant test expects this customer's token "tok-sita-4f2a" as the bearer.
        TestBank.signIn(0);
    }

    /** Encrypts as the app's own QR codes are: AES/CBC with key and IV made from the client id. */
    private static String encrypt(String json) throws Exception {
        // Doubling CLIENT_ID lets an id of 8 to 15 characters still reach 16; a 10-character id,
        // for example, gives its 10 characters plus its first 6 again, while an id shorter than 8
        // makes substring throw StringIndexOutOfBoundsException. The result is 16 bytes, the size
        // AES-128 needs, only when those characters are single-byte in UTF-8.
        byte[] key = (Constant.CLIENT_ID + Constant.CLIENT_ID).substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        // The same 16 bytes serve as the IV, which CBC requires to be one 16-byte block, so one
        // derivation fits both.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        // NO_WRAP keeps the Base64 text on one line, as a single value for the "contents" or
        // "SCAN_RESULT" extra.
        return Base64.encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private static QRSupportingActivity open(String contents) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRSupportingActivity.class).putExtra("contents", contents);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // QR is already being handled when this returns.
        return Robolectric.buildActivity(QRSupportingActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        // The cast to TextView also reads EditText fields such as etAmount, because EditText
        // extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity activity) throws Exception {
        // Peeking waits without taking anything; getNextStartedActivity then removes the intent
        // from the queue, so a second call on the same activity waits for the next start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String dialogTexts() throws Exception {
        // The wait needs both checks because the latest dialog may be an older one or one that is
        // not yet showing; the expected strings show each text of the dialog (title, message,
        // button) ending in "\n".
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Chooses the stored account at this index in AccountDetailView. */
    private static void choose(Activity activity, int index) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.accountDetailLayout)).getChildAt(0)).getChildAt(index).performClick();
        // Idling runs whatever the click posted to the main looper, so the selection has taken
        // effect before the next step reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void proceed(Activity activity, String amount, String remarks) {
        ((EditText) activity.findViewById(R.id.etAmount)).setText(amount);
        ((EditText) activity.findViewById(R.id.etremarks)).setText(remarks);
        // Both fields are set even when the argument is empty, so each call fully replaces the
        // previous form input.
        activity.findViewById(R.id.asProceedBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appQrShowsItsMerchantAndStoresTheMerchantCode() throws Exception {
        QRSupportingActivity activity = open(encrypt(APP_QR));
        assertEquals("Annapurna Books;9801234567;books@annapurna.example", text(activity, R.id.merchant_name) + ";"
                + text(activity, R.id.merchant_number) + ";" + text(activity, R.id.merchant_email));
        assertEquals("MRC-7781", new TmkSharedPreferences(activity).getMerchantCode());
        // The text is decrypted on the device, so no QR request may appear in the log TestBank
        // keeps.
        assertFalse(TestBank.requests.toString().contains("/api/qr/"));
    }

    @Test
    public void merchantQrIsPostedAndItsMerchantLogosAndFixedAmountShown() throws Exception {
        QRSupportingActivity activity = open("NMB-QR-CAFE-001");
        // The merchant fields fill only once the reply to the request arrives, so the test polls
        // instead of asserting right away.
        waitFor(() -> text(activity, R.id.merchant_name).length() > 0);
        // Each logged request is the path, the Authorization header and the body; the body is the
        // QR text as a quoted JSON string.
        assertTrue(TestBank.requests.contains("/api/qr/details Bearer tok-sita-4f2a \"NMB-QR-CAFE-001\""));
        assertEquals("Himal Cafe;Kathmandu", text(activity, R.id.merchant_name) + ";" + text(activity, R.id.merchant_number));
        RecyclerView logos = activity.findViewById(R.id.recycler_qr_partners);
        assertEquals(View.VISIBLE, logos.getVisibility());
        // Two partner logos are expected; the confirm test checks the same count through
        // details.imageUrl.
        assertEquals(2, logos.getAdapter().getItemCount());
        assertEquals("450", text(activity, R.id.etAmount));
        // The merchant reply sets the amount to 450 and the field is disabled, so the user cannot
        // change it.
        assertFalse(activity.findViewById(R.id.etAmount).isEnabled());
    }

    @Test
    public void qrRepliesOpenTransferScreensRestartOrExplain() throws Exception {
        // Each open() creates a new activity within this one test, and started() reads only that
        // activity's queue of starts.
        Intent next = started(open("NMB-QR-TRANSFER-003"));
        assertEquals(FundTransferActivity.class.getName(), next.getComponent().getClassName());
        // The merchant details are passed to the next screen wrapped with Parceler under the key
        // QR_DATA_TO_TRANSFER.
        assertEquals("Sita Sharma", ((QPayResponse.Details) Parcels.unwrap(next.getParcelableExtra("QR_DATA_TO_TRANSFER"))).getMerchant_name());

        next = started(open("NMB-QR-IPS-004"));
        assertEquals(ConnectIPSActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Everest Traders", ((QPayResponse.Details) Parcels.unwrap(next.getParcelableExtra("QR_DATA_TO_TRANSFER"))).getMerchant_name());

        QRSupportingActivity closed = open("NMB-QR-CLOSED-005");
        next = started(closed);
        assertEquals(QRSupportingActivity.class.getName(), next.getComponent().getClassName());
        // Comparing the flags with equals means no other flag may be set on the restart intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(closed.isFinishing());
        // The toast shows the message of the "failure" reply, the same text BankServer sends for a
        // merchant marked inactive.
        assertEquals("This merchant can't accept payments now", ShadowToast.getTextOfLatestToast());

        open("NOT-A-MERCHANT-QR");
        // The message matches the M0001 ErrorResponse that BankServer sends for a QR it does not
        // know.
        assertEquals("Failed\nInvalid QR code\nOK\n", dialogTexts());
    }

    @Test
    public void expiredTokenShowsSessionExpiredThenTheLockScreen() throws Exception {
        DaoSession daoSession = ((MoboScanApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        daoSession.getTokenResponseDao().deleteAll();
        // Replacing every stored token with "expired" makes the next QR request unauthorised.
        daoSession.getTokenResponseDao().insert(new TokenResponse(null, "expired", "Bearer"));
        QRSupportingActivity activity = open("NMB-QR-CAFE-001");
        assertEquals(activity.getString(R.string.sessionExpired) + "\n" + activity.getString(R.string.sessionExpired_msg) + "\nOK\n", dialogTexts());
        assertTrue(new TmkSharedPreferences(activity).isTokenExpired());

        // The lock screen opens only after the session dialog is dismissed; started() waits for
        // that start.
        ShadowDialog.getLatestDialog().dismiss();
        Intent next = started(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoQrTheScannerStartsAndItsResultGoesOn() throws Exception {
        // With no "contents" extra, the activity starts the scanner for a result as soon as it is
        // set up.
        QRSupportingActivity activity = Robolectric.buildActivity(QRSupportingActivity.class).setup().get();
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QRScannerActivity.class.getName(), scanner.getComponent().getClassName());

        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "NMB-QR-GROCERY-002"));
        waitFor(() -> text(activity, R.id.merchant_name).length() > 0);
        assertEquals("Valley Grocery", text(activity, R.id.merchant_name));

        // An app QR is handled synchronously, so unlike the merchant result above, the next line
        // can assert without waiting.
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", encrypt(APP_QR)));
        assertEquals("Annapurna Books", text(activity, R.id.merchant_name));
    }

    /** Scans a transfer QR on a new screen and comes back from the transfer screen; returns the scanner that opens again. */
    private static Intent backFromATransfer(ActivityController<QRSupportingActivity> controller) throws Exception {
        QRSupportingActivity activity = controller.setup().get();
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Clearing the queue removes the scanner start, so started() below returns the transfer
        // screen.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "NMB-QR-TRANSFER-003"));
        assertEquals(FundTransferActivity.class.getName(), started(activity).getComponent().getClassName());
        // Pausing and resuming stands for the return from the transfer screen; that return must
        // open the scanner again.
        controller.pause().resume();
        scanner = started(activity);
        assertEquals(QRScannerActivity.class.getName(), scanner.getComponent().getClassName());
        return scanner;
    }

    @Test
    public void backFromATransferTheScannerOpensOnceAndAnAppQrIsNoQPay() throws Exception {
        ActivityController<QRSupportingActivity> cancelled = Robolectric.buildActivity(QRSupportingActivity.class);
        Intent scanner = backFromATransfer(cancelled);
        cancelled.pause();
        // A cancelled scan carries no data, so null is a valid result intent here.
        shadowOf(cancelled.get()).receiveResult(scanner, Activity.RESULT_CANCELED, null);
        cancelled.resume();
        // Nothing is started after this resume, so the scanner opens only once after a transfer
        // and not on every resume.
        assertNull(shadowOf(cancelled.get()).getNextStartedActivity());

        ActivityController<QRSupportingActivity> scanned = Robolectric.buildActivity(QRSupportingActivity.class);
        scanner = backFromATransfer(scanned);
        QRSupportingActivity activity = scanned.get();
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", encrypt(APP_QR)));
        choose(activity, 0);
        proceed(activity, "100", "Books");
        // qpay is false for an app QR, even though this screen earlier handled a merchant QR.
        assertFalse(((QrPaymentDetails) Parcels.unwrap(started(activity).getParcelableExtra("qrDetails"))).qpay);
    }

    @Test
    public void choosingAnAccountSelectsItAndHidesTheError() throws Exception {
        QRSupportingActivity activity = open(encrypt(APP_QR));
        // Proceeding without an account shows the account error label, which the next step must
        // hide.
        proceed(activity, "100", "Books");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selectAccountErrorLabel).getVisibility());

        choose(activity, 2);
        // ViewModelProvider with the activity as owner returns the same AccountDetailSVM instance
        // the activity uses, so its selectedAccount shows what the click chose.
        assertEquals("002-CUR-1002", new ViewModelProvider(activity).get(AccountDetailSVM.class).selectedAccount.getValue().getAccountNumber());
        assertEquals(View.GONE, activity.findViewById(R.id.selectAccountErrorLabel).getVisibility());
    }

    @Test
    public void validFormOpensConfirmQrPayWithTheDetailsAndAccount() throws Exception {
        QRSupportingActivity activity = open("NMB-QR-CAFE-001");
        waitFor(() -> text(activity, R.id.merchant_name).length() > 0);
        choose(activity, 0);
        proceed(activity, "450", "Lunch");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmQrPayActivity.class.getName(), next.getComponent().getClassName());
        QrPaymentDetails details = Parcels.unwrap(next.getParcelableExtra("qrDetails"));
        // For a merchant QR the payload is the scanned text, qpay is true and imageUrl holds the
        // two logos of the reply.
        assertEquals("NMB-QR-CAFE-001;450;Lunch;Himal Cafe;Kathmandu;true;2", details.payload + ";" + details.amount + ";"
                + details.remarks + ";" + details.merchantName + ";" + details.merchantAddress + ";" + details.qpay + ";" + details.imageUrl.size());
        assertEquals("001-SAV-1001", ((AccountDetail) Parcels.unwrap(next.getParcelableExtra("account"))).getAccountNumber());
    }

    @Test
    public void proceedRefusesAnIncompleteForm() throws Exception {
        QRSupportingActivity activity = open(encrypt(APP_QR));
        proceed(activity, "", "");
        // With both fields empty only the remarks error appears and the account label stays GONE,
        // so remarks are checked first and the later checks do not run.
        assertEquals("This field should not be empty", ((EditText) activity.findViewById(R.id.etremarks)).getError().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.selectAccountErrorLabel).getVisibility());

        proceed(activity, "", "Books");
        assertEquals("Please select account", text(activity, R.id.selectAccountErrorLabel));
        // Once remarks are filled, the missing account and the missing amount are reported
        // together.
        assertEquals("Please enter amount", ((TextInputLayout) activity.findViewById(R.id.tilAmount)).getError().toString());

        choose(activity, 1);
        proceed(activity, "100", "Books");
        // Index 1 is a loan account: a valid form is still refused, with a toast, and nothing is
        // started.
        assertEquals("Unavailable for loan account", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void infoIconShowsTheChosenAccountsLimits() throws Exception {
        QRSupportingActivity activity = open(encrypt(APP_QR));
        activity.findViewById(R.id.iv_more_account_info).performClick();
        // Without a chosen account the icon shows an Info dialog instead of asking for limits.
        assertEquals("Info\nPlease select account\nOK\n", dialogTexts());

        choose(activity, 0);
        activity.findViewById(R.id.iv_more_account_info).performClick();
        // The limits come in a ShowLimitFragment, so the test waits for that fragment before
        // reading its dialog.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.nornerix.microbanking.balanceLimit.ShowLimitFragment));
        Dialog limits = ShadowDialog.getLatestDialog();
        assertTrue(texts(limits.getWindow().getDecorView()).startsWith("Account Limits\nPer transaction: NPR 50,000\nDaily: NPR 100,000\nMonthly: NPR 500,000\n"));
    }

    @Test
    public void limitErrorsAndFailuresShowTheInfoDialog() throws Exception {
        QRSupportingActivity activity = open(encrypt(APP_QR));
        choose(activity, 1);
        activity.findViewById(R.id.iv_more_account_info).performClick();
        // The loan account has no limits, and the message matches BankServer's L0001 reply.
        assertEquals("Failed\nNo limits for this account\nOK\n", dialogTexts());
        ShadowDialog.getLatestDialog().dismiss();

        // With TestBank.down set, the limits request fails, and the same dialog shows a network
        // error instead.
        TestBank.down = true;
        activity.findViewById(R.id.iv_more_account_info).performClick();
        assertEquals("Failed\nNetwork Connection Error\nOK\n", dialogTexts());
    }
}
