/*
 * Adds a home-screen launcher shortcut that opens GameBoxActivity, and shows a non-cancelable tip
 * dialog that can add it. addShortcut chooses the pin-shortcut API on Android O and later, and
 * otherwise the launcher's install broadcast, which is preceded by an uninstall broadcast for the
 * same name and intent. The dialog steps through its tips with a ViewAnimator and adds the
 * shortcut on confirm only if its toggle is checked.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.SelectionStore;
import com.vellaria.speed.booster.databinding.DialogShortcutBinding;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;
import com.vellaria.speed.booster.util.AndroidVersion;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.EventLogger;

public class ShortcutDialogFragment extends BaseDialogFragment {

    private BindingHolder<DialogShortcutBinding> binding;

    public static void addShortcut(Context context) {
        EventLogger.logEvent("");
        // Android O (API 26) and later use ShortcutManagerCompat; older releases use the broadcast
        // path.
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.O)) {
            addShortcutCompat(context);
        } else {
            addShortcutLegacy(context);
        }
    }

    public static void addShortcutCompat(Context context) {
        // When the launcher cannot pin shortcuts, this returns without any feedback.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Intent shortcutIntent = new Intent(context, GameBoxActivity.class);
            shortcutIntent.setAction(Intent.ACTION_VIEW);
            shortcutIntent.setFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The same boolean extra is set on the legacy intent, so GameBoxActivity receives it
            // from either path.
            shortcutIntent.putExtra("KEY_FROM_NOTIFICATION", true);

            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, "")
                    .setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher_game))  // set the shortcut icon
                    .setShortLabel(context.getResources().getString(R.string.game_launcher))  // set the shortcut name
                    .setIntent(shortcutIntent)  // add the intent that is executed when the shortcut is clicked
                    .build();              // get the ShortcutInfo instance

            // A null callback means no result is delivered once the user accepts or declines the
            // pin.
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null);
        }
    }

    public static void addShortcutLegacy(Context context) {
        try {
            //1.if exist delete
            removeShortcut(context);
            Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            addShortcutIntent.setFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            addShortcutIntent.putExtra("KEY_FROM_NOTIFICATION", true);

            // shortcut icon
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher_game);

            addShortcutIntent.putExtra("duplicate", false);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.game_launcher));

            // The launch intent matches the one removeShortcut builds (same class, action and
            // flag), so a later uninstall broadcast targets this shortcut.
            Intent launchIntent = new Intent();
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            launchIntent.setClass(context, GameBoxActivity.class);
            launchIntent.setAction(Intent.ACTION_MAIN);

            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
            context.sendBroadcast(addShortcutIntent);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }


    }

    /**
     * Sends the launcher's uninstall broadcast keyed by the shortcut name and launch intent; it is
     * reached only from the legacy add path.
     */
    public static void removeShortcut(Context context) {
        //delete it first
        Intent shortcutIntent = new Intent();
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        shortcutIntent.setClass(context, GameBoxActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addShortcutIntent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.game_launcher));
        addShortcutIntent.putExtra("duplicate", false);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        context.sendBroadcast(addShortcutIntent);
    }

    /**
     * Advances to the next tip page using the slide animations set in onActivityCreated.
     */
    private void onNextTip(View v) {
        binding.get().viewAnimator.showNext();
    }

    /**
     * The shortcut is added only when the toggle is checked; the dialog closes either way, with
     * state loss allowed so a dismiss after the state is saved does not throw.
     */
    private void onConfirm(View v) {
        if (binding.get().btnShortcut.isChecked()) {
            addShortcut(getContext());
        }
        dismissAllowingStateLoss();
    }

    /**
     * Errors from show, such as showing after the host's state is saved, are recorded to
     * Crashlytics instead of propagating.
     */
    public static void show(FragmentManager fragmentManager) {
        ShortcutDialogFragment fragment = new ShortcutDialogFragment();
        try {
            fragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The animations are attached before the click listeners so the first showNext already
        // slides.
        binding.get().viewAnimator.setInAnimation(getContext(), R.anim.slide_left_in);
        binding.get().viewAnimator.setOutAnimation(getContext(), R.anim.slide_right_out);
        binding.get().btnNext.setOnClickListener(this::onNextTip);
        binding.get().btnStart.setOnClickListener(this::onConfirm);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog cannot be dismissed by back or outside taps, so btnStart is the only way out;
        // the guide is marked shown as soon as its view is created, even if never confirmed.
        setCancelable(false);
        SelectionStore.setShortcutGuideShown(true);
        binding = new BindingHolder<>(this, DialogShortcutBinding.inflate(inflater, container, false));
        return binding.get().getRoot();
    }

    /**
     * Adds nothing beyond the superclass; all view setup happens in onActivityCreated.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
