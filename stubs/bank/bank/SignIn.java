// Stand-in for the app's sign-in, which is not rebuilt here: it stores what a sign-in leaves for
// the app, for one customer of the bank stand-in's data file: the token in the TokenResponse
// table, the MPIN and bank name in TmkSharedPreferences, the accounts in the AccountDetail table
// and the branches in the Branch table. It returns the customer's profile Details.
package bank;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.Branch;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;

public class SignIn {

    public static Details signIn(Context context, JsonObject data, int customerIndex) {
        JsonObject customer = data.getAsJsonArray("customers").get(customerIndex).getAsJsonObject();
        DaoSession daoSession = ((MoboScanApplication) context.getApplicationContext()).getDaoSession();
        daoSession.getTokenResponseDao().deleteAll();
        daoSession.getTokenResponseDao().insert(new TokenResponse(null, customer.get("token").getAsString(), "Bearer"));

        TmkSharedPreferences preferences = new TmkSharedPreferences(context);
        preferences.setMpin(customer.get("mpin").getAsString());
        preferences.setBankName(data.get("bankName").getAsString());

        Details details = new Gson().fromJson(customer.get("details"), Details.class);
        daoSession.getAccountDetailDao().deleteAll();
        for (com.nornerix.microbanking.profile.model.AccountDetail account : details.getAccountDetail()) {
            daoSession.getAccountDetailDao().insert(new AccountDetail(null, account.getAccountNumber(), account.getAccountType()));
        }
        daoSession.getBranchDao().deleteAll();
        for (JsonElement element : data.getAsJsonArray("branches")) {
            JsonObject branch = element.getAsJsonObject();
            daoSession.getBranchDao().insert(new Branch(null, branch.get("branchCode").getAsString(),
                    branch.get("branchName").getAsString()));
        }
        return details;
    }
}
