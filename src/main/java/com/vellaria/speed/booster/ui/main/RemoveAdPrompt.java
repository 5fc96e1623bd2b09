/*
 * Shows a two-button dialog whose positive button runs a callback that was handed in when the
 * dialog was shown.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;

/**
 * Offers to remove the ads; "remove" runs the callback, which starts the purchase.
 */
public class RemoveAdPrompt extends BaseDialogFragment {

    /**
     * Set only by show. A dialog the system recreates is a new instance without it, so the field
     * is null then.
     */
    private Runnable onRemove;

    /**
     * The callback is stored before show, so it is in place before the button can be tapped.
     */
    public static void show(FragmentManager fragmentManager, Runnable onRemove) {
        RemoveAdPrompt prompt = new RemoveAdPrompt();
        prompt.onRemove = onRemove;
        prompt.show(fragmentManager, "remove_ad_prompt");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.remove_ad_title)
                .setMessage(R.string.remove_ad_message)
                .setPositiveButton(R.string.remove_ad, (dialog, which) -> {
                    // With no callback, the button only closes the dialog.
                    if (onRemove != null) {
                        onRemove.run();
                    }
                })
                .setNegativeButton(R.string.not_now, null)
                .create();
    }
}
