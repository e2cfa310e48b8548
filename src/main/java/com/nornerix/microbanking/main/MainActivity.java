package com.nornerix.microbanking.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of the larger app that is the app's start screen; this code only opens it.
 */
public class MainActivity extends AppCompatActivity {
}
