/*
 * Activity that only sets contracts_layout as its content view and has no other logic.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.os.Bundle;

import com.michael.tycoons_world.R;

public class ContractsActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contracts_layout);

    }
}
