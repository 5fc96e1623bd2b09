/*
 * Gives each screen a launch helper for its static start method, and a Back that a fragment can
 * take over.
 */
package com.vellaria.speed.booster.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /** Starts the screen, in a new task when the context is no activity. */
    protected static void launch(Context context, Intent intent) {
        // startActivity from a context that is not an activity requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Back goes first to a shown fragment that handles it. */
    @Override
    public void onBackPressed() {
        // Only this manager's own fragments are asked, in its order. The first visible one that
        // returns true stops the loop.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BackPressHandler && fragment.isVisible()
                    && ((BackPressHandler) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
