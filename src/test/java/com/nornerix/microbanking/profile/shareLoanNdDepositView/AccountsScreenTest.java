/*
 * Opens the account container in MainActivity after customer 0 has signed in, and reads the tabs
 * through their RecyclerViews. list waits until a tab has rows, row scrolls the first tab to a
 * position, and page also checks the request log. The last test drives AccountInfoPresenter
 * directly with a proxy View that records each call, to check each error path and that the
 * progress is hidden before the outcome.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView;

import static com.nornerix.microbanking.TestBank.texts;
import static com.nornerix.microbanking.TestBank.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestBank;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoInteract;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The accounts screen as the app hosts it, against the bank stand-in's first customer. */
@RunWith(RobolectricTestRunner.class)
public class AccountsScreenTest {

    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void open() throws Exception {
        // Signing in first resets the server's switches and request log for this test before the
        // screen makes any request.
        ShareLoanNdDepositeContainer container = ShareLoanNdDepositeContainer.newInstance(TestBank.signIn(0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow adds the container at once, so the pager can be found on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, container).commitNow();
        pager = activity.findViewById(R.id.view_pager);
    }

    /** The list of a tab, once its rows are there. */
    private RecyclerView list(int index) throws Exception {
        pager.setCurrentItem(index, false);
        // waitFor only times out, it never fails, so a tab that never gets rows fails later in the
        // caller instead.
        Fragment page = ((CustomerDetailAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null && ((RecyclerView) page.getView()).getChildCount() > 0);
        return (RecyclerView) page.getView();
    }

    private View row(int position) throws Exception {
        RecyclerView list = list(0);
        // RecyclerView creates holders only for rows that can be shown, so the list is scrolled
        // first and the wait lasts until the row's holder exists.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a tab's page, once its reply came; and that it asked with the stored token, the last non-loan account and the MPIN. */
    private String page(int index, String path) throws Exception {
        String texts = texts(list(index));
        // The whole logged line must match, so a different path, token, account or MPIN in the
        // request fails the test.
        assertTrue(TestBank.requests.contains(path + " Bearer tok-sita-4f2a accountNumber=002-CUR-1002&mPin=1357"));
        return texts;
    }

    @Test
    public void accountRowsShowEachAccount() throws Exception {
        View primary = row(0);
        assertEquals("Primary Account\n0010100001001\nSita Sharma\nNPR 25,400.50\nNPR 25,900.50\nNPR 120.35\n6.5%\nC1001\nSaving\nKathmandu-001\n",
                texts(primary));
        // The first row's indicator card uses the primary color, and the third row's uses the
        // accent color.
        assertEquals(ColorStateList.valueOf(activity.getColor(R.color.colorPrimary)),
                ((CardView) primary.findViewById(R.id.top_indicator_account_details)).getCardBackgroundColor());
        // No holder name and no balances.
        View current = row(2);
        // One line fewer than the first row, because texts skips empty TextViews.
        assertEquals("Secondary Account\n0020200001002\nNA\nNA\nNPR 0.00\n0%\nC1001\nCurrent\nPokhara-002\n", texts(current));
        assertEquals(ColorStateList.valueOf(activity.getColor(R.color.colorAccent)),
                ((CardView) current.findViewById(R.id.top_indicator_account_details)).getCardBackgroundColor());
    }

    @Test
    public void shareIconOpensAccountInfoAndSharesTheSameText() throws Exception {
        row(0).findViewById(R.id.iv_download_invoice).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = "Bank Name: Nornerix Micro Bank Ltd.\n Account Number: 0010100001001\nAccount Holder's Name: Sita Sharma"
                + "\nAccount Type: Saving\nBranch: Kathmandu(001)";
        // The dialog's button labels are removed, so only the title and the info text are
        // compared.
        assertEquals("Account Info\n" + text + "\n", texts(dialog.getWindow().getDecorView()).replaceAll("\n(Cancel|Share)", ""));
        // The positive button shares: the send intent comes wrapped in a chooser and is taken back
        // out of its EXTRA_INTENT.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must equal the dialog's text exactly.
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));

        // With no bank name stored the app's own name stands in; no holder name gives an empty one.
        new TmkSharedPreferences(activity).setBankName(null);
        row(2).findViewById(R.id.iv_download_invoice).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // contains is used instead of equals, so the title and the buttons need not be removed
        // here.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Bank Name: " + activity.getString(R.string.bank_name_new)
                + "\n Account Number: 0020200001002\nAccount Holder's Name: \nAccount Type: Current\nBranch: Pokhara(002)"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The negative button closes the dialog without starting any activity, so nothing is left
        // queued.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void customerInfoAddsTheDepositLoanAndShareTabs() {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i)).append(';');
        }
        // The page order here fixes the tab indexes that the page tests use: 1 for deposit, 2 for
        // loan and 3 for share. It holds only while Constant.HAS_CUSTOMER_INFO is true.
        assertEquals("Account Details;Fixed Deposit;Loan;Share;", titles.toString());
    }

    @Test
    public void fixedDepositTabShowsTheCustomersDeposit() throws Exception {
        // Deposit and loan amounts use the "NPR." prefix, unlike the "NPR " on the account rows.
        assertEquals("001-FD-1004\nOne Year Fixed Deposit\n2081-04-01\n2082-04-01\n9.0%\nNPR. 100,000.00\n",
                page(1, "/api/customer/fixed-deposit"));
    }

    @Test
    public void loanTabShowsTheCustomersLoan() throws Exception {
        assertEquals("001-LN-1003\nSmall Business Loan\n2080-01-15\n2083-01-15\n12.5%\nNPR. 200,000.00\nNPR. 150,000.00"
                + "\nNPR. 8,000.00\nNPR. 1,562.50\n", page(2, "/api/customer/loan"));
    }

    @Test
    public void shareTabShowsTheCustomersShares() throws Exception {
        // The share page shows no currency prefix on its amount.
        assertEquals("002-CUR-1002\n150\n2079-06-12\n15,000.00\n", page(3, "/api/customer/share"));
    }

    @Test
    public void errorRepliesAndFailuresReachTheViewWithTheProgressHidden() throws Exception {
        List<String> calls = new ArrayList<>();
        // The proxy logs each method name with its arguments and returns null for every call; the
        // conditional only lets the add be used as an expression.
        AccountInfoInteract.View view = (AccountInfoInteract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AccountInfoInteract.View.class}, (proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args)) ? null : null);
        DaoSession daoSession = ((MoboScanApplication) activity.getApplication()).getDaoSession();
        TmkSharedPreferences preferences = new TmkSharedPreferences(activity);
        // Built apart from the screen, so its callbacks reach only the proxy.
        AccountInfoPresenter presenter = new AccountInfoPresenter(daoSession, preferences, view);

        calls.clear();
        // With MPIN "0000" the server answers with an error body, whose message reaches
        // showErrorMsg.
        presenter.getCustomerLoanInfo("002-CUR-1002", "0000");
        // Three calls are expected: the progress, the hide and one outcome; hideProgress takes no
        // arguments, so Arrays.toString prints null for it.
        waitFor(() -> calls.size() == 3);
        assertEquals("[showProgress[, ], hideProgressnull, showErrorMsg[Failed, Invalid MPIN]]", calls.toString());

        calls.clear();
        daoSession.getTokenResponseDao().deleteAll();
        // Replaces every stored token with one that the server rejects with an OAuth error, which
        // must also set the expired flag in preferences.
        daoSession.getTokenResponseDao().insert(new TokenResponse(null, "expired", "Bearer"));
        presenter.getFixedDepositDetailsInfo("002-CUR-1002", "1357");
        waitFor(() -> calls.size() == 3);
        assertEquals("[showProgress[, ], hideProgressnull, onAccessTokenExpire[true]]", calls.toString());
        assertTrue(preferences.isTokenExpired());

        calls.clear();
        // The server now drops the connection, so the transport failure path runs.
        TestBank.down = true;
        presenter.getCustomerShareInfo("002-CUR-1002", "1357");
        waitFor(() -> calls.size() == 3);
        assertEquals("[showProgress[, ], hideProgressnull, showErrorMsg[Failed, Network Connection Error]]", calls.toString());

        // A reply that is no known error shows its text; offline, each call fails at once.
        List<Runnable> requests = Arrays.asList(() -> presenter.getCustomerLoanInfo("002-CUR-1002", "1357"),
                () -> presenter.getFixedDepositDetailsInfo("002-CUR-1002", "1357"), () -> presenter.getCustomerShareInfo("002-CUR-1002", "1357"));
        TestBank.down = false;
        // The same outage is applied to all three calls, so each presenter method's error path is
        // checked.
        TestBank.outage = "Down for maintenance";
        for (Runnable request : requests) {
            calls.clear();
            request.run();
            waitFor(() -> calls.size() == 3);
            assertEquals("[showProgress[, ], hideProgressnull, showErrorMsg[Failed, Down for maintenance]]", calls.toString());
        }
        // With no active network there is no waitFor in the loop below: all three calls must
        // already have happened when run returns.
        shadowOf((ConnectivityManager) activity.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Runnable request : requests) {
            calls.clear();
            request.run();
            assertEquals("[showProgress[, ], hideProgressnull, showErrorMsg[Failed, Network Connection Error]]", calls.toString());
        }
    }
}
