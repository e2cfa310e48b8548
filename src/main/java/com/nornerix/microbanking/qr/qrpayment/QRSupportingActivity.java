/*
 * Runs the QR payment screen. It takes a scanned QR string, either from the launching intent's
 * "contents" extra or from a ZXing scan it starts itself. It first tries to AES-decrypt the string
 * locally into JSON merchant data; if that fails, it sends the raw string to the presenter, which
 * fetches payment details from the server. Server replies flagged as internal fund transfer or
 * bank transfer go on to FundTransferActivity or ConnectIPSActivity, and scanning restarts once
 * the user returns; any other reply fills the merchant fields and images. The proceed button later
 * reads the shared fields payload, name, mobileNumber, email, imageUrl, isQPay and
 * selectedAccount, which the scan handlers wrote, to build the ConfirmQrPayActivity request.
 */
package com.nornerix.microbanking.qr.qrpayment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.accountDetail.AccountDetailSVM;
import com.nornerix.microbanking.accountDetail.AccountDetailView;
import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.balanceLimit.ShowLimitFragment;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.connectIps.ConnectIPSActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.qr.myqr.pojo.MyQrResponseMain;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayPaymentResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRResponse;
import com.nornerix.microbanking.qr.qrpayment.mvp.QrContract;
import com.nornerix.microbanking.qr.qrpayment.mvp.QrPresenter;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class QRSupportingActivity extends BaseActivity implements QrContract.View {

    TextView merchant_name;
    TextView merchant_number;
    TextInputLayout tilAmount;
    AppCompatButton button;
    /**
     * The raw scanned string, kept exactly as scanned and never replaced by its decrypted form,
     * because it is forwarded as the payload to the confirm screen.
     */
    String payload;
    TextInputLayout tilPIN;
    EditText etAmount, etRemarks, edittextPIN;
    String name;
    String mobileNumber;
    ImageView accountInfo;
    /**
     * QR text handed in through the "contents" extra; when present, onCreate processes it instead
     * of opening the scanner.
     */
    String intentData;
    private final boolean isCancelClicked = false;
    CustomProgressDialogFragment progressDialog;
    TextView merchant_email;
    AccountDetail selectedAccount;
    /**
     * True when the merchant data came from the server lookup rather than from local decryption. A
     * fresh scan resets it, and the flag is forwarded to the confirm screen through setQpay.
     */
    private boolean isQPay = false;
    private String amount;
    private String remarks;

    private QrContract.Presenter presenter;
    CustomProgressDialogFragment customProgressDialogFragment;
    private TmkSharedPreferences preferences;
    ImageView merchantImage;
    /**
     * Set when a transfer screen has been started for the scanned code, so that onResume reopens
     * the scanner exactly once when the user comes back.
     */
    boolean isBankPayment = false;
    /**
     * The most recently created instance, returned by getInstance; onDestroy clears it only while
     * it still points to the instance being destroyed.
     */
    static QRSupportingActivity qrSupportingActivity;
    String token;
    Retrofit retrofit;
    NetworkService service;
    TextView selectAccountErrorLabel;

    String code;

    RecyclerView recyclerView;
    /**
     * Merchant image paths from the server reply. The same list is cleared and refilled in place,
     * handed to the list adapter, and later placed into QrPaymentDetails.
     */
    List<String> imageUrl = new LinkedList<>();
    QrMerchantListAdapter qrMerchantListAdapter;
    DaoSession daoSession;
    String TAG = "QRSupportingActivity";


    /**
     * Calls super first and then empties the bundle it filled, so nothing saved there reaches a
     * recreated activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.clear();
    }

    /**
     * Null limit data is ignored, so no dialog is shown for it.
     */
    @Override
    public void showBalaceLimitDialog(LimitDetails data) {
        if (data != null) {
            ShowLimitFragment fragment = ShowLimitFragment.newInstance(data);
            fragment.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * The order matters: initViews must assign button and the edit fields before initListeners
     * attaches handlers to them. The network objects and the presenter must also exist before a
     * scan result can be processed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrsupporting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        accountInfo = findViewById(R.id.iv_more_account_info);
        recyclerView = findViewById(R.id.recycler_qr_partners);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("QR Payment");


        merchantImage = findViewById(R.id.image_providers);
        qrMerchantListAdapter = new QrMerchantListAdapter(getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        qrSupportingActivity = this;
        preferences = new TmkSharedPreferences(this);

        initViews();
        initListeners();

        retrofit = NetworkUtil.getInstance().getRetrofit();
        service = retrofit.create(NetworkService.class);
        daoSession = ((MoboScanApplication) getApplicationContext()).getDaoSession();
        List<TokenResponse> tokenList = daoSession.getTokenResponseDao().loadAll();
        // Takes the first stored TokenResponse, so at least one token row must exist; with an
        // empty table, get(0) throws and creation fails.
        token = Utility.getToken(tokenList.get(0));
        presenter = new QrPresenter(this, daoSession, preferences, this.getApplicationContext());

        presenter.initViews();


        // Any extras at all select the intent path. If the "contents" extra itself is missing,
        // intentData stays null, getQrImageScannResult does nothing, and the scanner is not
        // opened.
        if (getIntent().getExtras() != null) {
            intentData = getIntent().getStringExtra("contents");
            payload = null;
            getQrImageScannResult();

        } else
            startScannerActivity();

        // The observer is registered before the account fragment is attached, so a selection
        // published to the activity-scoped AccountDetailSVM is never missed.
        configureAccountSVM();
        getSupportFragmentManager().beginTransaction().replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit();

    }


    /**
     * Each account emitted by the shared ViewModel replaces selectedAccount and hides the "Please
     * select account" label that isValid may have shown.
     */
    private void configureAccountSVM() {
        AccountDetailSVM accountDetailVM = new ViewModelProvider(this).get(AccountDetailSVM.class);
        accountDetailVM.selectedAccount.observe(this, accountDetail -> {
            this.selectedAccount = accountDetail;
            selectAccountErrorLabel.setVisibility(View.GONE);
        });
    }

    /**
     * The proceed handler checks remarks before anything else: empty remarks only mark the field,
     * and the presenter is not consulted. The amount is re-read from the field, which already
     * holds the server amount when that amount locked it.
     */
    private void initListeners() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                amount = etAmount.getText().toString();
                remarks = etRemarks.getText().toString();

                if (remarks.isEmpty()) {
                    etRemarks.setError("This field should not be empty");
                } else {
                    if (presenter.isValid()) {
                        Intent intent = new Intent(QRSupportingActivity.this, ConfirmQrPayActivity.class);
                        QrPaymentDetails details = new QrPaymentDetails();

                        // The undecrypted scan text is sent, not the decoded JSON.
                        details.setPayload(payload);
                        details.setImageUrl(imageUrl);
                        details.setRemarks(remarks);
                        details.setAmount(amount);
                        details.setQpay(isQPay);

                        details.setMerchantName(name);
                        // For server replies, mobileNumber holds the merchant city, so that value
                        // is what arrives here as the merchant address.
                        details.setMerchantAddress(mobileNumber);
                        details.setMerchantEmail(email);

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("qrDetails", Parcels.wrap(details));
                        bundle.putParcelable("account", Parcels.wrap(selectedAccount));
                        intent.putExtras(bundle);

                        startActivity(intent);
                    }
                }
            }
        });
        // A balance lookup needs an account. Without one, only an info dialog appears; otherwise
        // the presenter is asked for limits under the bank-transfer profile for that account
        // number.
        accountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedAccount == null)
                    showErrorMsg("Info", "Please select account");
                else
                    presenter.getBalanceInfo(Constant.profileType.BankTransferProfile, selectedAccount.getAccountNumber());
            }
        });
    }

    /**
     * Handles text from the intent extra. Unlike onActivityResult, it accepts any non-null
     * decryption without the JSON check and leaves isQPay unchanged. Decrypted text that is not
     * valid merchant JSON therefore ends in getDatafromQR's "Invalid QR code" dialog rather than
     * the server lookup.
     */
    private void getQrImageScannResult() {

        if (intentData != null) {

            payload = intentData;
            String decrypted = decrypt(intentData, Constant.CLIENT_ID);

            isBankPayment = false;


            if (decrypted != null) {
                getDatafromQR(decrypted);
            } else {
                presenter.getPaymentDetails("application/json", intentData);
            }
        }


    }

    private void getBackActivity() {
        startActivity(new Intent(this, QRSupportingActivity.class));
        finishAffinity();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the scanner starts, so later resumes, including the one after
        // the scanner itself closes, do not reopen it again.
        if (isBankPayment) {
            //returning from a bank transfer screen, launch the qr scan activity again, once
            isBankPayment = false;
            startScannerActivity();
        }

    }

    /**
     * Opens QRScannerActivity through IntentIntegrator; the scanned text comes back through
     * onActivityResult.
     */
    void startScannerActivity() {
        IntentIntegrator integrator = new IntentIntegrator(this);//this is the current activity
        integrator.setCaptureActivity(QRScannerActivity.class);
        integrator.initiateScan();//this will invoke the barcode scanner activity
    }


    /**
     * May return null before any instance is created or after the current one is destroyed.
     */
    public static QRSupportingActivity getInstance() {
        return qrSupportingActivity;
    }

    private void QPay(String token, String payload) {
        String content_type = "application/json";
        if (Utility.isNetworkConnected()) {

            service = retrofit.create(NetworkService.class);
            Call<QPayResponse> PostApiCall = service.QPay(content_type, token, payload);
            PostApiCall.enqueue(new Callback<QPayResponse>() {
                @Override
                public void onResponse(Call<QPayResponse> call, Response<QPayResponse> response) {
                    dismissProgressDialog();

                    if (response.isSuccessful()) {
                        Log.i("success_", response.body().toString());

                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            if (response.body().getDetails().getInternalFundTransfer() != null && response.body().getDetails().getInternalFundTransfer()) {
                                isBankPayment = true;
                                Bundle bundle = new Bundle();

                                //pass data to de next intent
                                bundle.putParcelable("QR_DATA_TO_TRANSFER", Parcels.wrap(response.body().getDetails()));
                                Intent intent = new Intent(QRSupportingActivity.this, FundTransferActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);


                            } else if(response.body().getDetails().getBankTransfer() != null && response.body().getDetails().getBankTransfer()){
                                isBankPayment = true;
                                Bundle bundle = new Bundle();

                                //pass data to de next intent
                                bundle.putParcelable("QR_DATA_TO_TRANSFER", Parcels.wrap(response.body().getDetails()));
                                Intent intent = new Intent(QRSupportingActivity.this, ConnectIPSActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);


                            }
                            else {
                                isBankPayment = false;
                                name = response.body().getDetails().getMerchant_name();
                                mobileNumber = response.body().getDetails().getMerchant_city();

                                merchant_name.setText(response.body().getDetails().getMerchant_name());
                                merchant_number.setText(response.body().getDetails().getMerchant_city());


                                if (response.body().getDetails().getImageUrl() != null) {
                                    imageUrl.clear();
                                    imageUrl.addAll(response.body().getDetails().getImageUrl());

                                    setProviderImageByList(imageUrl);
                                }

                                if (response.body().getDetails().getAmount() != null) {
                                    etAmount.setText(response.body().getDetails().getAmount());
                                    amount = response.body().getDetails().getAmount();
                                    etAmount.setClickable(false);
                                    etAmount.setEnabled(false);
                                }
                            }


                        } else if (response.body().getStatus().equalsIgnoreCase("failure")) {
                            Toast.makeText(QRSupportingActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                        }


                    } else {
                        dismissProgressDialog();
                        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (error instanceof ErrorResponse) {
                            if (((ErrorResponse) error).getCode().equals("M0001")) {
                                Toast.makeText(QRSupportingActivity.this, "Invalid QR code", Toast.LENGTH_LONG).show();

                            }
                            Toast.makeText(QRSupportingActivity.this, ((ErrorResponse) error).getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(QRSupportingActivity.this, "QR Failed", Toast.LENGTH_LONG).show();

                        }
                    }
                }

                @Override
                public void onFailure(Call<QPayResponse> call, Throwable t) {
                    dismissProgressDialog();
                    Toast.makeText(QRSupportingActivity.this, "Sorry Failed, Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Single-image mode: the horizontal list is hidden and one image is loaded from BASE_URL plus
     * the given path. The logo is shown while the image loads and also when loading fails.
     */
    private void setProviderImage(String imageUrl) {
        recyclerView.setVisibility(View.GONE);
        merchantImage.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext())
                .load(NetworkUtil.BASE_URL + imageUrl)
                .apply(new RequestOptions().centerInside())
                .error(R.drawable.mbank_logo)
                .placeholder(R.drawable.mbank_logo)
                .into(merchantImage);
    }

    /**
     * List mode, the opposite of setProviderImage: the image view is hidden, and the adapter
     * receives the new paths and is set on the list again.
     */
    private void setProviderImageByList(List<String> imageUrl) {
        recyclerView.setVisibility(View.VISIBLE);
        merchantImage.setVisibility(View.GONE);
        qrMerchantListAdapter.updateImageData(imageUrl);
        recyclerView.setAdapter(qrMerchantListAdapter);
    }

    private void successdialogbox(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

        builder.setCancelable(false);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    public void onClick(DialogInterface dialog, int which) {
                        builder.setCancelable(true);

                        startActivity(new Intent(QRSupportingActivity.this, MainActivity.class));
                        finish();
                    }
                })
                .show();
    }

    public void progressDialog() {

        try {

            if (progressDialog != null) {
                progressDialog.show(getSupportFragmentManager(), "");
            } else {
                progressDialog = Utility.showCustomDialog(QRSupportingActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * parseActivityResult returns null for results that are not from the scanner, and those go to
     * super. A cancelled scan gives a result with null contents, so nothing changes on screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        Log.i("QR_DATA", String.valueOf(result));


        if (result != null) {
            if (result.getContents() != null) {
                String qrCode = result.getContents();
                Log.d("QR_qr", "->" + qrCode + "<-");

                // payload and both flags are reset before any branch, so nothing from an earlier
                // scan leaks into this one.
                payload = qrCode;
                String decrypted = decrypt(qrCode, Constant.CLIENT_ID);

                Log.d("QR_", "->" + decrypted + "<-");

                isBankPayment = false;
                isQPay = false;

                // Local decoding counts only if it both decrypts and parses as a JSON object. A
                // code that is not Base64, fails the padding check, or decrypts to plain text goes
                // to the server lookup instead, with isQPay set.
                if (decrypted != null && isValidDecryption(decrypted)) {
                    getDatafromQR(decrypted);

                    Log.d("QR_encrypted", qrCode);
                    Log.d("QR_", "->" + decrypted + "<-");

                } else {
                    isQPay = true;
                    presenter.getPaymentDetails("application/json", qrCode);
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns true only when the text parses as a JSON object; a JSON array, plain text or
     * malformed JSON all give false.
     */
    private Boolean isValidDecryption(String decrypted) {
        try {
            new JSONObject(decrypted);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Written only by getDatafromQR, so the server path leaves it with whatever an earlier local
     * decode stored, or null.
     */
    String email;
    /**
     * Requires the four keys name, code, mobileNumber and email; getString throws for any missing
     * key. The catch then shows "Invalid QR code", but fields assigned before the missing key keep
     * their new values. The merchant code is stored in preferences rather than shown.
     */
    private void getDatafromQR(String decrypted) {

        Log.e(TAG, "Decrypted qr: " + decrypted);
        try {

            JSONObject jsonobject = new JSONObject(decrypted);

            name = jsonobject.getString("name");
            code = jsonobject.getString("code");
            mobileNumber = jsonobject.getString("mobileNumber");
            email = jsonobject.getString("email");

            merchant_name.setText(name);
            merchant_number.setText(mobileNumber);
            merchant_email.setText(email);
            preferences.setMerchantCode(code);
            setProviderImage("");

        } catch (Exception e) {
            e.printStackTrace();
            showErrorMsg("Failed", "Invalid QR code");
        }
    }

    /**
     * Builds a 16-character string from strToEncode repeated twice and uses its UTF-8 bytes as
     * both the AES-128 key and the CBC IV. Input shorter than 8 characters makes substring throw.
     * Every failure — substring, Base64 decoding, padding, or the pre-KitKat nulls reaching init —
     * is caught and returned as null, which callers read as "not a locally encoded code."
     */
    public String decrypt(String cryptedText, String strToEncode) {
        try {
            String secret = strToEncode + strToEncode;
            String initVector = secret.substring(0, 16);

            IvParameterSpec iv = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                iv = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
            }
            SecretKeySpec skeySpec = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                skeySpec = new SecretKeySpec(initVector.getBytes(StandardCharsets.UTF_8), "AES");
            }

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] result = cipher.doFinal(Base64.decode(cryptedText, Base64.DEFAULT));
            // Builds the text using the platform default charset.
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetails) {

    }


    /**
     * Runs every check without stopping early, so all problems are flagged at once. Example: with
     * no account and an empty amount, both the account label and the amount error appear and false
     * is returned. An account whose mode is "loan" in any letter case is rejected with a toast.
     */
    @Override
    public boolean isValid() {
        boolean isValid = true;
        if (this.selectedAccount == null) {
            isValid = false;
            selectAccountErrorLabel.setVisibility(View.VISIBLE);
            selectAccountErrorLabel.setText("Please select account");
        }
        String strAmount = etAmount.getText().toString();
        if (strAmount.isEmpty()) {
            isValid = false;
            tilAmount.setError("Please enter amount");
        }
        //selected account is not null and also loan account
        if (selectedAccount != null && selectedAccount.getAccountMode() != null && selectedAccount.getAccountMode().equalsIgnoreCase("loan")) {
            isValid = false;
            Toast.makeText(this, "Unavailable for loan account", Toast.LENGTH_LONG).show();

        }
        return isValid;
    }


    @Override
    public void onPaymentSuccess(QRResponse body) {

    }

    @Override
    public void onQpayPaymentSuccess(QPayPaymentResponse body) {

    }

    @Override
    public void showPersonalQr(MyQrResponseMain body) {

    }



    /**
     * Internal fund transfer is checked before bank transfer, and a null Boolean counts as false
     * for either. Both transfer branches pass the whole details object on and set isBankPayment,
     * so returning here reopens the scanner. Statuses other than success or failure are ignored.
     */
    @Override
    public void onDetailsFetched(QPayResponse response) {
        if (response.getStatus().equalsIgnoreCase("success")) {
            if (response.getDetails().getInternalFundTransfer() != null && response.getDetails().getInternalFundTransfer()) {
                isBankPayment = true;
                Bundle bundle = new Bundle();

                //pass data to de next intent
                bundle.putParcelable("QR_DATA_TO_TRANSFER", Parcels.wrap(response.getDetails()));
                Intent intent = new Intent(QRSupportingActivity.this, FundTransferActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);


            }else if(response.getDetails().getBankTransfer() != null && response.getDetails().getBankTransfer()){
                isBankPayment = true;
                Bundle bundle = new Bundle();

                //pass data to de next intent
                bundle.putParcelable("QR_DATA_TO_TRANSFER", Parcels.wrap(response.getDetails()));
                Intent intent = new Intent(QRSupportingActivity.this, ConnectIPSActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);


            }
            else {
                isBankPayment = false;


                name = response.getDetails().getMerchant_name();
                // The merchant city is stored in mobileNumber and shown in the number field.
                mobileNumber = response.getDetails().getMerchant_city();

                merchant_name.setText(response.getDetails().getMerchant_name());
                merchant_number.setText(response.getDetails().getMerchant_city());


                if (response.getDetails().getImageUrl() != null) {
                    imageUrl.clear();
                    imageUrl.addAll(response.getDetails().getImageUrl());

                    setProviderImageByList(imageUrl);

                }

                // A server-supplied amount is written into the field and the field is disabled, so
                // the user cannot change it before proceeding.
                if (response.getDetails().getAmount() != null) {
                    etAmount.setText(response.getDetails().getAmount());
                    amount = response.getDetails().getAmount();
                    etAmount.setClickable(false);
                    etAmount.setEnabled(false);
                }
                isQPay = true;

            }


        } else if  (response.getStatus().equalsIgnoreCase("failure")) {
            Toast.makeText(QRSupportingActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
            // Restarts this screen in a fresh task with no extras, so the new onCreate opens the
            // scanner; the cleared task means back does not return to the failed screen.
            Intent intent = new Intent(this, QRSupportingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();


        }
    }

    @Override
    public void setPresenter(QrContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each call creates a new dialog and overwrites the reference, so hideProgress dismisses only
     * the most recent one.
     */
    @Override
    public void showProgress(String title, String msg) {

        try {
            customProgressDialogFragment = Utility.showCustomDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity's state has been
     * saved, when a plain dismiss would throw.
     */
    @Override
    public void hideProgress() {
        if (customProgressDialogFragment != null) {
            customProgressDialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Any exception while showing the dialog is printed and swallowed, so an error report never
     * crashes the screen.
     */
    @Override
    public void showErrorMsg(String title, String errorMsg) {
        try {
            Utility.showInfoDialog(this, title, errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void initToolbar() {

    }

    /**
     * Must run before initListeners and before any presenter callback, since those use these
     * fields.
     */
    @Override
    public void initViews() {
        tilPIN = findViewById(R.id.tilPIN);
        tilAmount = findViewById(R.id.tilAmount);
        etAmount = findViewById(R.id.etAmount);
        etRemarks = findViewById(R.id.etremarks);
        edittextPIN = findViewById(R.id.edittextPIN);
        selectAccountErrorLabel = findViewById(R.id.selectAccountErrorLabel);

        merchant_name = findViewById(R.id.merchant_name);
        merchant_number = findViewById(R.id.merchant_number);
        merchant_email = findViewById(R.id.merchant_email);

        button = findViewById(R.id.asProceedBtn);

    }

    /**
     * Acts only when showLockScreen is true: it marks the token as expired in preferences and
     * shows the lock screen after the user dismisses the session dialog, passing this class's
     * simple name.
     */
    @Override
    public void accessTokenFailed(boolean showLockScreen) {
        if (showLockScreen) {
            TmkSharedPreferences sp = new TmkSharedPreferences(this);
            sp.setTokenExpired(true);
            MaterialDialog materialDialog = Utility.showInfoDialog(this, getString(R.string.sessionExpired), getString(R.string.sessionExpired_msg));
            materialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        dialog.dismiss();
                        showLockScreen(QRSupportingActivity.this.getClass().getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void clearFields() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {


            case android.R.id.home:

                // The toolbar's up arrow behaves exactly like the back button.
                onBackPressed();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onDestroy() {
        // The identity check stops an older instance being destroyed late from clearing the
        // reference to a newer one.
        if (qrSupportingActivity == this)
            qrSupportingActivity = null;

        super.onDestroy();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
