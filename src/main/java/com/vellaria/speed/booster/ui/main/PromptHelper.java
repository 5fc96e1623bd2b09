/*
 * Shows a dialog that sends the user to the system's usage-access settings and puts a tip screen
 * over that page.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;

/**
 * Asks for usage access, which clean and boost work better with, and opens its settings page.
 */
public class PromptHelper extends BaseDialogFragment {

    public static void show(FragmentManager fragmentManager) {
        // Shown under the tag "prompt" in the given manager.
        new PromptHelper().show(fragmentManager, "prompt");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The negative button has a null listener, which still closes the dialog and does nothing
        // else.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.prompt_title)
                .setMessage(R.string.prompt_message)
                .setPositiveButton(R.string.prompt_allow, (dialog, which) -> {
                    // The settings page is started first and the tip second, so the tip is
                    // launched last and sits on top.
                    startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                    PermissionOpenTipActivity.start(requireContext());
                })
                .setNegativeButton(R.string.not_now, null)
                .create();
    }
}
