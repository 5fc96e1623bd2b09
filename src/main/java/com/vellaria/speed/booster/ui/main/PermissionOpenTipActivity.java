/*
 * Launches a tip screen through the base class and closes it on any tap on its root layout.
 */
package com.vellaria.speed.booster.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.common.BaseActivity;

/**
 * A see-through tip over the system settings page the app just opened: which switch to turn on.
 * A tap closes it.
 */
public class PermissionOpenTipActivity extends BaseActivity {

    /**
     * It is launched right after the settings intent, so it opens above that page.
     */
    public static void start(Context context) {
        launch(context, new Intent(context, PermissionOpenTipActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_open_tip);
        // The whole tip layout is the tap target, and finishing returns to the settings page below
        // it.
        findViewById(R.id.tip_layout).setOnClickListener(v -> finish());
    }
}
