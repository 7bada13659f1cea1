/*
 * Shows the disclaimer screen; it only inflates the disclaimeractivity layout and holds no logic
 * or state.
 */
package com.belnevik.freefullmovies;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DisclaimerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimeractivity);
    }
}
