package com.nornerix.microbanking.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.model.Branch;
import com.nornerix.microbanking.model.BranchDao;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Utility {

    /** The stored name of the branch with this code, or "" when the branch table has none. */
    public static String getBranchByCode(DaoSession daoSession, String branchCode) {
        // limit(1) keeps unique() from throwing when a code repeats; the first match wins.
        Branch branch = daoSession.getBranchDao().queryBuilder()
                .where(BranchDao.Properties.BranchCode.eq(branchCode)).limit(1).unique();
        return branch != null ? branch.getBranchName() : "";
    }

    /** Shows the progress spinner over the activity and returns it, so the caller can dismiss it. */
    public static CustomProgressDialogFragment showCustomDialog(AppCompatActivity activity) {
        CustomProgressDialogFragment dialogFragment = new CustomProgressDialogFragment();
        // show() commits later, so the spinner appears once the current main-thread work ends.
        dialogFragment.show(activity.getSupportFragmentManager(), "progress");
        return dialogFragment;
    }

    /** The "Authorization" header value for the stored token, for example "Bearer abc". */
    public static String getToken(TokenResponse tokenResponse) {
        return tokenResponse.getTokenType() + " " + tokenResponse.getAccessToken();
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MoboScanApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network at all.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Reads the error body of a failed reply: an OauthError when it names an OAuth "error", else an
     * ErrorResponse when it carries a message, else null (also for a body that is not JSON). The
     * body is left unread, so the caller can still take its text.
     */
    public static Object getErrorObjectFromResponse(Response<?> response, Retrofit retrofit) {
        try {
            String body = response.errorBody().source().peek().readUtf8();
            // OAuth is tried first, so a body carrying both "error" and a message counts as an
            // OauthError.
            OauthError oauthError = retrofit.<OauthError>responseBodyConverter(OauthError.class, new Annotation[0])
                    .convert(ResponseBody.create(null, body));
            if (oauthError != null && oauthError.getError() != null) {
                return oauthError;
            }
            ErrorResponse errorResponse = retrofit.<ErrorResponse>responseBodyConverter(ErrorResponse.class, new Annotation[0])
                    .convert(ResponseBody.create(null, body));
            if (errorResponse != null && errorResponse.getMessage() != null) {
                return errorResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Shows a dialog with the title, the message and an "OK" button, and returns it. */
    public static MaterialDialog showInfoDialog(Context context, String title, String message) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        // The nulls fill Kotlin parameters that Java can't leave out; the text is passed instead
        // of a string resource.
        dialog.title(null, title);
        dialog.message(null, message, null);
        dialog.positiveButton(null, "OK", null);
        dialog.show();
        return dialog;
    }
}
