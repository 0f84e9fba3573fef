/*
 * Forwards straight to MainActivity and finishes at once, so back from the home screen does not
 * come back here.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.content.Intent;
import android.os.Bundle;

import app.base.ThemeActivity;

/**
 * The screen after the splash: it takes the user on to the home screen.
 */
public class StartActivity extends ThemeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
