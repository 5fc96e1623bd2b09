/*
 * The toolbar's up button and Back take the same path. After Back closes the task's root screen,
 * the app's launch intent is started.
 */
package com.vellaria.speed.booster.ui.common;

import android.content.Intent;
import android.view.MenuItem;

/**
 * A screen that can be opened on its own (from a launcher shortcut): leaving it goes back to the
 * app's home screen when nothing of the app is under it.
 */
public class NeedBackHomeActivity extends BaseActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Read before Back runs. isFinishing then tells whether Back closed the screen or a
        // fragment handled it instead.
        boolean root = isTaskRoot();
        super.onBackPressed();
        if (root && isFinishing()) {
            Intent home = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (home != null) {
                startActivity(home);
            }
        }
    }
}
