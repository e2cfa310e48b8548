package com.nornerix.microbanking.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.main.MainActivity;

/**
 * The base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /** Ends the session on this screen: the app starts anew at MainActivity. */
    public void showLockScreen(String screenName) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK empties the current task first, so Back cannot return to a
        // screen behind MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
