/*
 * Shows a star-rating prompt as a dialog fragment built around RateImeDialog and turns the user's
 * choice into an action. Each listener callback logs an event, may open email feedback or the
 * store page and record that in AppSettings.RateTracker, and then dismisses the fragment. A
 * showing is recorded when the fragment is created. Back-key and cancel paths are routed through
 * the fragment so that it, not only the bare dialog, goes away.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fiverate.RateImeDialog;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.util.DensityUtil;
import com.vellaria.speed.booster.util.EventLogger;

/**
 * 五星评价 dialog tip
 */

public class FiveRateTipDialogFragment extends AppCompatDialogFragment {

    /**
     * Any exception from show, such as one raised after the manager has saved its state, is
     * printed and swallowed, so the prompt is simply skipped.
     */
    public static void showTipDialog(FragmentManager fragmentManager){
        try {
            FiveRateTipDialogFragment dialogFragment = new FiveRateTipDialogFragment();
            dialogFragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each creation of the fragment, including re-creation after a restore, so each of
        // these counts as a showing.
        AppSettings.RateTracker.recordDialogShown(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A fully transparent background removes the default window frame, leaving only the
            // dialog's own layout visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Every callback below ends in dismissAllowingStateLoss, which does not throw if the
        // fragment's state has already been saved.
        RateImeDialog dialog = RateImeDialog.create(getContext(), new RateImeDialog.OnRateListener() {
            @Override
            public void onFeedback(int stars) {
                EventLogger.logEvent("新版评价dialog","1-4星","应用内反馈");

                sendFeedbackEmail();
                AppSettings.RateTracker.recordFeedback(getContext());
                dismissAllowingStateLoss();
            }

            @Override
            public void onFeedbackDeclined() {
                EventLogger.logEvent("新版评价dialog","1-4星","不反馈");

                dismissAllowingStateLoss();
            }

            @Override
            public void onGoToStore() {
                EventLogger.logEvent("新版评价dialog","5星","去商店");

                DensityUtil.openUrl(getContext(), "market://details?id=com.vellaria.speed.booster");
                AppSettings.RateTracker.recordStoreVisit(getContext());
                dismissAllowingStateLoss();
            }

            @Override
            public void onStoreDeclined() {
                EventLogger.logEvent("新版评价dialog","5星","不去商店");

                dismissAllowingStateLoss();
            }

            @Override
            public void onClose() {
                EventLogger.logEvent("新版评价dialog","点击按钮","直接关闭");

                dismissAllowingStateLoss();
            }
        });

        // Returning true for an event stops the dialog's own handling of that key.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> handleKeyEvent(dialog1, keyCode, event));
        dialog.setOnCancelListener(dialog1 -> onDialogCancel(dialog1));
        return dialog;
    }


    private boolean handleKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event){
        // Acting only on ACTION_UP handles one press once; the DOWN event returns false and passes
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            dismissAllowingStateLoss();
            // Because the UP event is consumed, the dialog's own back handling does not cancel it,
            // so the fragment's onCancel is called here directly.
            onCancel(dialog);
            return true;
        }
        return false;
    }

    private void onDialogCancel(DialogInterface dialog){
        // A cancel from outside the back-key path, such as a touch outside the dialog, also
        // removes the fragment.
        dismissAllowingStateLoss();
    }



    public void sendFeedbackEmail() {
        try {

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@support.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getString(R.string.app_name));
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");

            // The message/rfc822 type narrows the chooser to apps that handle email.
            emailIntent.setType("message/rfc822");
            getContext().startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defers to the base class, so the content comes from the dialog built in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


}
