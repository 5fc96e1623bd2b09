/*
 * Shows a full-width bottom dialog with up to two permission rows and reports the user's choice to
 * a ResultCallback as an int. The permit value given at creation picks which rows appear, and
 * refreshPermitStates paints each row blue or gray by whether OverlayUtils reports the related
 * permission; it is public and can be re-run. A row click reports STATE_FIRST or STATE_SECOND,
 * dismiss reports -1 and skip reports 0. The dialog closes itself only when no callback is set, so
 * otherwise its owner must dismiss it.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.DialogPermissionRequireBinding;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.OverlayUtils;

public class PermissionDialogFragment extends DialogFragment {

    private BindingHolder<DialogPermissionRequireBinding> viewHolder;
    private PermissionDialogFragment.ResultCallback callback;

    /**
     * Compared with == below, so a sum such as 1 + 4 = 5 shows neither row.
     */
    public static final int PERMIT_NONE = 0;
    public static final int PERMIT_STORAGE = 1;
    public static final int PERMIT_USAGE = 2;
    public static final int PERMIT_OVERLAY = 4;

    /**
     * These are what the row clicks report; dismiss reports -1 and skip reports 0.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_FIRST = 1;
    public static final int STATE_SECOND = 2;

    /**
     * Set only by the two factories; an instance the system recreates through the empty
     * constructor keeps 0 and shows no rows.
     */
    private int permit = 0;

    public interface DialogActionListener {        
        void onDismissed();
        void onSkipped();
    }

    /**
     * Builds without showing. Callback and permit live only in fields, not arguments, so a
     * recreated dialog loses both.
     */
    public static PermissionDialogFragment newInstance(int filePermit, PermissionDialogFragment.ResultCallback callback) {
        PermissionDialogFragment dialog = new PermissionDialogFragment();
        dialog.callback = callback;
        dialog.permit = filePermit;

        return dialog;
    }

    public interface ResultCallback{
        void onResult(int permit);
    }

    private void onFirstItemClick(View v){
       if (callback != null){
            callback.onResult(STATE_FIRST);
       }
    }

    private void onSecondItemClick(View v){
       if (callback != null){
            callback.onResult(STATE_SECOND);
       }
    }

    /**
     * Shows under an empty tag; an exception from show, such as after state was saved, is
     * recorded, and the dialog is returned anyway.
     */
    public static PermissionDialogFragment show(FragmentManager fragmentManager, int permit,
                                                PermissionDialogFragment.ResultCallback callback
    ) {
        PermissionDialogFragment dialog = new PermissionDialogFragment();
        try {
            dialog.callback = callback;
            dialog.permit = permit;
            dialog.show(fragmentManager, "");

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dialog;

    }

    public PermissionDialogFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        DialogPermissionRequireBinding binding
                = DataBindingUtil.inflate(inflater, R.layout.dialog_permission_require, container,
                false);
        // viewHolder is null until here, so a refreshPermitStates call before onCreateView throws
        // and is swallowed by its catch.
        viewHolder = new BindingHolder<>(this, binding);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With a callback set, dismiss and skip only report, and closing is left to the callback's
        // owner.
        viewHolder.get().setListener(new DialogActionListener() {

            @Override
            public void onDismissed() {
                if (callback !=  null){
                    callback.onResult(-1);
                } else {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onSkipped() {

                if (callback !=  null){
                    callback.onResult(0);
                } else {
                    dismissAllowingStateLoss();
                }

            }
        });

        // The second row appears only on API 30 and later, and only for the overlay or usage
        // permits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            viewHolder.get().secondPermitLayout.setVisibility((permit==PERMIT_OVERLAY || permit==PERMIT_USAGE) ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.get().secondPermitLayout.setVisibility(View.GONE);
        }
        // Each icon follows its row's visibility.
        viewHolder.get().secondPermitIcon.setVisibility(viewHolder.get().secondPermitLayout.getVisibility());
        // The first row appears on any API for the overlay or storage permits: PERMIT_OVERLAY on
        // API 30 shows both rows, PERMIT_USAGE below API 30 shows none.
        viewHolder.get().firstPermitLayout.setVisibility((permit==PERMIT_OVERLAY || permit==PERMIT_STORAGE) ? View.VISIBLE : View.GONE);
        viewHolder.get().firstPermitIcon.setVisibility(viewHolder.get().firstPermitLayout.getVisibility());

        viewHolder.get().firstPermitLayout.setOnClickListener(v->{
            onFirstItemClick(v);
        });

        viewHolder.get().secondPermitLayout.setOnClickListener(v->{
            onSecondItemClick(v);
        });

        // Paints the starting granted or ungranted look.
        refreshPermitStates();

    }

    public void refreshPermitStates(){
        try {
            // The second row's colours follow the storage check and the first row's follow the
            // usage check.
            if (OverlayUtils.hasStoragePermission(getContext())){
                viewHolder.get().secondPermitLayout.setBackgroundResource(R.drawable.dialog_stroke_blue);
                viewHolder.get().secondPermitIcon.setBackgroundResource(R.mipmap.ic_permit_sel);

            } else {
                viewHolder.get().secondPermitLayout.setBackgroundResource(R.drawable.dialog_stroke_gray);
                viewHolder.get().secondPermitIcon.setBackgroundResource(R.mipmap.ic_permit_unsel);
            }

            if (OverlayUtils.hasUsagePermission(getContext())){
                viewHolder.get().firstPermitLayout.setBackgroundResource(R.drawable.dialog_stroke_blue);
                viewHolder.get().firstPermitIcon.setBackgroundResource(R.mipmap.ic_permit_sel);
            } else {
                viewHolder.get().firstPermitLayout.setBackgroundResource(R.drawable.dialog_stroke_gray);
                viewHolder.get().firstPermitIcon.setBackgroundResource(R.mipmap.ic_permit_unsel);

            }
        } catch (Exception e) {
            // Failures here are only printed, not recorded to Crashlytics.
            e.printStackTrace();
        }
    }

    /**
     * Makes the window transparent, without decor padding and full width and height with bottom
     * gravity, so the layout itself draws the visible panel.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {

        try {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Same window as above; its attributes are edited and then written back with
                // setAttributes.
                WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
                window.getDecorView().setPadding(0, 0, 0, 0);

                windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(windowParams);
                window.setGravity(Gravity.BOTTOM);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
