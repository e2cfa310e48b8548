/*
 * Tests Utility's reading of error bodies and its lookup of branch names, after TestBank.signIn(0)
 * has stored the branches and set up the Retrofit instance that NetworkUtil supplies.
 */
package com.nornerix.microbanking.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.TestBank;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.network.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private static Object errorOf(int code, String body) {
        Retrofit retrofit = NetworkUtil.getInstance().getRetrofit();
        // The converters of the app's Retrofit parse the body; ResponseBody.create is given a null
        // media type here.
        return Utility.getErrorObjectFromResponse(Response.error(code, ResponseBody.create(null, body)), retrofit);
    }

    @Test
    public void errorBodiesAreReadAsOauthErrorOrErrorResponseOrNeither() throws Exception {
        TestBank.signIn(0);
        assertEquals("invalid_token", ((OauthError) errorOf(401, "{\"error\":\"invalid_token\",\"error_description\":\"expired\"}")).getError());
        ErrorResponse error = (ErrorResponse) errorOf(400, "{\"code\":\"M0001\",\"message\":\"Invalid QR code\"}");
        assertEquals("M0001 Invalid QR code", error.getCode() + " " + error.getMessage());
        // A body that is not JSON gives null rather than an exception.
        assertNull(errorOf(502, "<html>Bad gateway</html>"));
        // JSON that fits neither error shape also gives null.
        assertNull(errorOf(500, "{\"status\":\"down\"}"));
    }

    @Test
    public void branchNameIsFoundByItsCodeOrLeftEmpty() throws Exception {
        TestBank.signIn(0);
        DaoSession daoSession = ((MoboScanApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        assertEquals("Pokhara", Utility.getBranchByCode(daoSession, "002"));
        // An unknown code gives an empty string, not null.
        assertEquals("", Utility.getBranchByCode(daoSession, "999"));
    }
}
