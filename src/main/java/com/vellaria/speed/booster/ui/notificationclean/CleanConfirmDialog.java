/*
 * Shows a two-button confirmation dialog whose confirm button reports the check box state to a
 * callback the caller supplies. show() creates the dialog, stores the callback directly on the
 * instance and shows it. onCreateView inflates the binding and onViewCreated wires both buttons,
 * so the click handlers rely on the binding already existing. Both buttons dismiss with state loss
 * allowed, and onDestroy drops the callback reference.
 */
package com.vellaria.speed.booster.ui.notificationclean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.speed.booster.databinding.DialogCleanConfirmBinding;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;
import com.vellaria.speed.booster.util.BindingHolder;

public class CleanConfirmDialog extends BaseDialogFragment {

    /**
     * Receives the check box state only when the user confirms; cancelling never calls it.
     */
    public interface ConfirmCallback {
        void onConfirm(boolean autoClear);
    }

    /**
     * Set only by show() rather than through arguments, so a dialog the framework recreates from
     * scratch has a null callback, and confirming then only dismisses.
     */
    private ConfirmCallback callback;

    private BindingHolder<DialogCleanConfirmBinding> binding;


    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onConfirmClicked(View view) {
        if (callback != null) {
            // The check box state is passed on as the autoClear flag.
            callback.onConfirm(binding.get().checkBox.isChecked());
        }
        dismissAllowingStateLoss();
    }


    public static void show(FragmentManager fragmentManager, ConfirmCallback callback) {
        CleanConfirmDialog dialog = new CleanConfirmDialog();
        dialog.callback = callback;
        // A failing show, such as one after the host's state was saved, is printed and reported to
        // Crashlytics instead of crashing the caller.
        try {
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = new BindingHolder<>(this, DialogCleanConfirmBinding.inflate(inflater, container, false));
        return binding.get().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the callback, so the lambda passed in from the caller no longer keeps that
        // caller reachable after destruction.
        callback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.get().btnCancel.setOnClickListener(v -> onCancelClicked(v));
        binding.get().btnConfirm.setOnClickListener(v -> onConfirmClicked(v));

    }


}
