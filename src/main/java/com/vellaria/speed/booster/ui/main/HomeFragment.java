/*
 * Runs the home page. Three LiveData sources feed the CPU, memory and storage rings, and each ring
 * animates only on its first update after onStart. The cards lead to boost, clean and the CPU
 * cooler. When a grant is missing, a PermissionDialogFragment opens, and its result callback calls
 * requestSpecialAccess. That method watches one app-op for this package, opens the matching
 * settings screen, and runs a continuation on the first change. onResume folds both grants into a
 * permit state for PermissionViewModel, whose observer closes or refreshes the dialog.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.StorageCapacityBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.BatteryStatus;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.cpu.CpuOptizedActivity;
import com.vellaria.speed.booster.ui.memory.CleanMemoryActivity;
import com.vellaria.speed.booster.ui.scan.VirusScanActivity;
import com.vellaria.speed.booster.util.AndroidVersion;
import com.vellaria.speed.booster.util.BatteryUtils;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.EventLogger;
import com.vellaria.speed.booster.util.OverlayUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.deviceinfo.CpuResultViewModel;

import javax.inject.Inject;

import java.util.Locale;

/**
 * Home page (page 0): CPU, memory and storage rings and the boost, clean and CPU cards, and the
 * tool actions the home screen runs. Boost and clean are gated on usage access
 * (Android O and later) and storage access, and the checks differ by Android version.
 */
public class HomeFragment extends BaseFragment implements Injectable  {

    /**
     * Request codes are only used when requestSpecialAccess falls back to startActivityForResult,
     * and onActivityResult matches on them.
     */
    private static final int REQUEST_CLEAN = 1;
    /**
     * Kept different from REQUEST_CLEAN so that onActivityResult can tell the two fallback returns
     * apart.
     */
    private static final int REQUEST_BOOST = 5;

    /**
     * All three ViewModels are built with this factory, so it must be injected before
     * onActivityCreated runs.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * binding.get() can return null, and every ring updater checks for that before touching a
     * view.
     */
    private BindingHolder<StorageCapacityBinding> binding;
    /**
     * Set true in onStart and cleared after the first update, so only the first value delivered
     * after each start animates its ring.
     */
    private boolean animateCpu = false;
    private boolean animateMemory = false;
    private boolean animateStorage = false;


    private CpuResultViewModel cpuViewModel;
    private PermissionViewModel permissionViewModel;
    private MainViewModel memoryStorageViewModel;

    /**
     * Null when no dialog is showing. showPermissionDialog sets it and dismissPermissionDialog
     * clears it.
     */
    PermissionDialogFragment permissionDialog;
    /**
     * Set while a settings screen is open for a grant; the op-change listener acts only while this
     * is true, so its callback runs at most once.
     */
    private boolean awaitingPermission = false;

    /**
     * Holds the most recently registered listener. appOpsManager is fetched on the first
     * requestSpecialAccess call and reused after that, including by onDestroy.
     */
    private AppOpsManager.OnOpChangedListener opChangedListener;
    private AppOpsManager appOpsManager;


    /**
     * onViewCreated passes an implementation to the binding. Boost and clean go through the grant
     * checks, while the CPU card opens the cooler directly.
     */
    public interface CardActionListener {
        void onBoostClicked();
        void onCleanClicked();
        void onCpuClicked();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The permission model is scoped to this fragment, while the CPU and memory/storage models
        // are scoped to the activity and shared with it.
        permissionViewModel = ViewModelProviders.of(this, viewModelFactory).get(PermissionViewModel.class);
        // The fragment is the lifecycle owner, so permission updates reach
        // onPermissionStateChanged only while it is active.
        permissionViewModel.getPermissionState().observe(this, this::onPermissionStateChanged);

        cpuViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CpuResultViewModel.class);
        memoryStorageViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(MainViewModel.class);

        // This must come after both activity-scoped models are assigned, because observeViewModels
        // dereferences them.
        observeViewModels();

    }

    /**
     * resultCode and data are never read. Each case rechecks the grants itself, so the outcome
     * depends only on what is granted when the screen returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BOOST: {
                // Boost asks for nothing before O, so a result there starts nothing.
                if (AndroidVersion.isAtLeast( Build.VERSION_CODES.O)) {
                    if (OverlayUtils.hasUsagePermission(getActivity())) {
                        CleanMemoryActivity.start(getContext());
                        EventLogger.logEvent("HomeClickBoost");
                    }
                }
                break;
            }
            case REQUEST_CLEAN:
                // On O and later, clean needs usage access before the storage check, which applies
                // on every version.
                if (AndroidVersion.isAtLeast( Build.VERSION_CODES.O) && !OverlayUtils.hasUsagePermission(getContext())) {
                    break;
                }

                if (OverlayUtils.hasStoragePermission(getContext())) {
                    CleanActivity.start(getContext());
                    EventLogger.logEvent("HomeClickClean");
                }
                break;
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching (false) because the fragment manager adds the returned root
        // to the container.
        binding = new BindingHolder<>(this, DataBindingUtil.inflate(inflater, R.layout.fragment_storage_capacity, container, false));

        return binding.get().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (opChangedListener != null && appOpsManager != null) {
            // Listener removal is posted to the UI thread, the same thread that handleOpChanged
            // runs on.
            ThreadUtils.runOnUiThread(this::stopWatchingOpChanges);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grants are read only once the model exists, so no state is reported before
        // onActivityCreated.
        if (permissionViewModel != null) {
            boolean hasUsagePermission = OverlayUtils.hasUsagePermission(getActivity());
            boolean hasOverlayPermission = OverlayUtils.hasStoragePermission(getContext());
            // 1: only usage access granted, 4: both granted, 2: only storage granted
            int permitState = 0;
            // State 0 means neither is granted. The storage flag comes from hasStoragePermission
            // despite the variable name.
            if (hasUsagePermission && !hasOverlayPermission) {
                permitState = 1;
            } else if (hasUsagePermission && hasOverlayPermission) {
                permitState = 4;
            } else if (hasOverlayPermission){
                permitState = 2;
            }
            // Recomputed on every resume, so a grant made in a settings screen is reported when
            // the user comes back. For example, usage granted with storage denied gives 1.
            permissionViewModel.updatePermissionState(permitState);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        animateCpu = true;
        animateMemory = true;
        animateStorage = true;


        // Coming back from settings: before O only storage is required, so the dialog closes when
        // all needed grants exist and otherwise just refreshes its rows.
        if (permissionDialog != null && permissionDialog.isAdded()) {
            // For example, on O and later with usage granted but storage missing, the dialog stays
            // open and only its rows refresh.
            if ((!AndroidVersion.isAtLeast( Build.VERSION_CODES.O) || OverlayUtils.hasUsagePermission(getContext()))
                    && (OverlayUtils.hasStoragePermission(getContext()))) {
                dismissPermissionDialog();
            } else {
                permissionDialog.refreshPermitStates();

            }
        }


    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding was assigned in onCreateView, which runs before this.
        binding.get().setCardActionListener(new CardActionListener() {
            @Override
            public void onBoostClicked() {
                onBoostClick();
            }

            @Override
            public void onCleanClicked() {
                onCleanClick();
            }

            @Override
            public void onCpuClicked() {
                // The CPU card opens the cooler with no permission check.
                CpuOptizedActivity.launch(getContext());
            }
        });
    }


    public void onBoostClick() {
        // Only usage access is asked for; boost never checks storage.
        if (AndroidVersion.isAtLeast( Build.VERSION_CODES.O) && !OverlayUtils.hasUsagePermission(getActivity())) {
            // Permit 1 is the usage-access code from onResume's mapping, and
            // onBoostPermissionResult handles the answer.
            showPermissionDialog(1, this::onBoostPermissionResult);
        } else {
            CleanMemoryActivity.start(getContext());
            EventLogger.logEvent("HomeClickBoost");
        }
    }

    private void onBoostPermissionResult(int result) {
        // A result of -1 closes the dialog; any other value opens the usage-access settings.
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            // boostMemory runs on the first change of the usage op. If watching throws,
            // onActivityResult's REQUEST_BOOST case takes over instead.
            requestSpecialAccess(true, REQUEST_BOOST, this::boostMemory);
        }
    }



    /**
     * Before O, clean needs storage only. From O up to R, it needs usage access, then storage.
     * From R on, both are asked for in one dialog (permit 4).
     */
    public void onCleanClick() {
        // API levels below 26 take this branch, 26 to 29 take the middle one, and 30 and up take
        // the last.
        if (!AndroidVersion.isAtLeast( Build.VERSION_CODES.O)) {
            if (OverlayUtils.hasStoragePermission(getContext())) {
                CleanActivity.start(getContext());
                EventLogger.logEvent("HomeClickClean");
            } else {
                // startCleanFromHome is the continuation passed to the storage request on versions
                // before O.
                OverlayUtils.requestStoragePermission(getActivity(), this::startCleanFromHome);
            }
        } else if (!AndroidVersion.isAtLeast(Build.VERSION_CODES.R)) {
            if (OverlayUtils.hasUsagePermission(getActivity())) {
                if (OverlayUtils.hasStoragePermission(getContext())) {
                    CleanActivity.start(getContext());
                    EventLogger.logEvent("HomeClickClean");
                } else {
                    // Usage is held and storage is missing here, so only the storage request runs,
                    // with startCleanFromPermission as its continuation.
                    OverlayUtils.requestStoragePermission(getActivity(), this::startCleanFromPermission);
                }
            } else {
                // Only usage is asked for here. Storage is checked later by cleanAndDismiss, which
                // opens home if it is still missing.
                showPermissionDialog(1, this::onCleanUsagePermissionResult);
            }
        } else {
            // If either grant is missing, the combined dialog opens, and onCleanPermissionResult
            // then requests whatever is still absent, usage first.
            if (!OverlayUtils.hasUsagePermission(getActivity()) || !OverlayUtils.hasStoragePermission(getContext())) {
                showPermissionDialog(4, this::onCleanPermissionResult);
            } else {
                CleanActivity.start(getContext());
                EventLogger.logEvent("HomeClickClean");
            }

        }

    }

    /**
     * Continuation for the storage request on O up to R.
     */
    private void startCleanFromPermission() {
        CleanActivity.start(getContext());
        EventLogger.logEvent("HomeClickClean");
    }

    /**
     * Continuation for the storage request before O.
     */
    private void startCleanFromHome() {
        CleanActivity.start(getContext());
        EventLogger.logEvent("HomeClickClean");
    }

    /**
     * -1 closes the dialog. Usage access is handled before storage: result 2 skips the usage step
     * and result 1 skips the storage step. If neither step is needed, the dialog closes.
     */
    private void onCleanPermissionResult(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            boolean hasUsagePermission = OverlayUtils.hasUsagePermission(getActivity());
            // For example, result 4 with usage missing opens usage settings, and cleanIfPermitted
            // starts clean only if storage is also held by then.
            if (result != 2 && !hasUsagePermission) {
                requestSpecialAccess(true, REQUEST_CLEAN, this::cleanIfPermitted);
            } else if (result != 1 && !OverlayUtils.hasStoragePermission(getContext())) {
                if (hasUsagePermission) {
                    // Usage is held and storage is missing, so the all-files op is watched and
                    // cleanOrOpenHome runs on its first change.
                    requestSpecialAccess(false, REQUEST_CLEAN, this::cleanOrOpenHome);
                } else {
                    // Reached only with result 2 while usage is not held. Storage is requested
                    // through the fallback path rather than an op listener.
                    try {
                        // Cleared first so that any callback still pending from an earlier
                        // listener is ignored.
                        awaitingPermission = false;
                        if (appOpsManager != null) {
                            appOpsManager.stopWatchingMode(opChangedListener);
                            opChangedListener = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // REQUEST_CLEAN is passed so that the return lands in onActivityResult's clean
                    // case, and the tip page opens alongside it.
                    OverlayUtils.requestAllFilesAccess(this, REQUEST_CLEAN);
                    PermissionOpenTipActivity.start(getContext());
                }
            } else {
                // Reached when the requested steps are already granted. For example, result 1 with
                // usage held closes the dialog and starts nothing.
                dismissPermissionDialog();
            }

        }
    }

    /**
     * Closes the dialog whether or not clean started, unlike cleanOrOpenHome and cleanIfPermitted.
     */
    private void cleanAndDismiss() {
        if (OverlayUtils.hasStoragePermission(getContext()) && OverlayUtils.hasUsagePermission(getActivity())) {
            // startFromNotification is what the permission paths use, while card clicks with all
            // grants held use start.
            CleanActivity.startFromNotification(getContext());
            EventLogger.logEvent("HomeClickClean");
        } else {
            HomeActivity.start(getContext());
        }
        dismissPermissionDialog();
    }

    /**
     * Closes the dialog only when clean starts; otherwise home opens and the dialog stays.
     */
    private void cleanOrOpenHome() {
        if (OverlayUtils.hasStoragePermission(getContext()) && OverlayUtils.hasUsagePermission(getActivity())) {
            CleanActivity.startFromNotification(getContext());
            EventLogger.logEvent("HomeClickClean");
            dismissPermissionDialog();
        } else {
            HomeActivity.start(getContext());
        }
    }

    /**
     * Handles the usage-only dialog shown on O up to R. Any result other than -1 opens usage
     * settings, with cleanAndDismiss as the continuation.
     */
    private void onCleanUsagePermissionResult(int result) {
        if (result == -1) {
            dismissPermissionDialog();
        } else {
            requestSpecialAccess(true, REQUEST_CLEAN, this::cleanAndDismiss);

        }
    }

    /**
     * Runs after usage access is granted from the combined dialog. It makes the same checks as
     * cleanOrOpenHome, so the dialog stays open when storage is still missing.
     */
    private void cleanIfPermitted() {
        if (OverlayUtils.hasStoragePermission(getContext()) && OverlayUtils.hasUsagePermission(getActivity())) {
            CleanActivity.startFromNotification(getContext());
            EventLogger.logEvent("HomeClickClean");

            dismissPermissionDialog();
        } else {
            HomeActivity.start(getContext());
        }
    }

    /**
     * Registers one op-change listener, then opens the settings screen. On the first change for
     * this package, runOnSuccess runs on the UI thread. If anything throws, it falls back to
     * startActivityForResult, and the return is handled by onActivityResult with requestCode.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    private void requestSpecialAccess(boolean requestUsage, int requestCode, Runnable runOnSuccess) {
        try {
            // Set before any listener is registered, so the first matching callback is accepted.
            awaitingPermission = true;

            if (appOpsManager == null) {
                // Fetched once and kept, so later calls and onDestroy use the same manager.
                appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
            }

            // Only one listener may stay registered, so any earlier one is dropped before it is
            // replaced.
            if (opChangedListener != null) {
                appOpsManager.stopWatchingMode(opChangedListener);
            }
            // A new listener is made on each call, so it captures this call's runOnSuccess rather
            // than an earlier one.
            opChangedListener = new AppOpsManager.OnOpChangedListener() {
                private void handleOpChanged(String packageName, Runnable runnable) {
                    // Ignores changes after the first handled one, changes arriving once the
                    // fragment has left its activity, and changes for other packages.
                    if (!awaitingPermission) return;
                    if (!HomeFragment.this.isAdded()) return;
                    if (!ObjectsCompat.equals(packageName, getContext().getPackageName())) return;

                    // The flag is cleared and the listener removed before the runnable, so a
                    // further op change cannot run it again.
                    awaitingPermission = false;
                    appOpsManager.stopWatchingMode(this);

                    if (runnable != null) {
                        runnable.run();
                    }
                }

                @Override
                public void onOpChanged(String op, final String packageName) {
                    // The callback touches the fragment and starts activities, so it is moved to
                    // the UI thread.
                    ThreadUtils.runOnUiThread(() -> handleOpChanged(packageName, runOnSuccess));
                }
            };

            if (requestUsage) {
                // requestUsage picks both the op and the screen: usage stats with usage-access
                // settings for true, and all-files storage with its settings page for false.
                appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getContext().getPackageName(), opChangedListener);
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                PermissionOpenTipActivity.start(getContext());
            } else {
                appOpsManager.startWatchingMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, getContext().getPackageName(), opChangedListener);
                startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION));
            }


        } catch (Exception e) {
            if (requestUsage) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // NO_HISTORY keeps the settings screen off the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, requestCode);
                PermissionOpenTipActivity.start(getContext());
            } else {
                OverlayUtils.requestAllFilesAccess(this, requestCode);
            }
        }
    }

    /**
     * Called only from onDestroy, after both fields were checked for null.
     */
    private void stopWatchingOpChanges() {
        appOpsManager.stopWatchingMode(opChangedListener);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /** Junk clean, as the clean card opens it. */
    public void runClean() {
        onCleanClick();
    }

    /** Memory boost, as the boost card opens it. */
    public void runBoost() {
        onBoostClick();
    }

    /** Battery saver, after usage access on Android O and later, as the device page opens it. */
    public void runBattery() {
        // Unlike boost and clean, no dialog and no op listener are used here. Settings opens
        // directly and no continuation is registered.
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.O) && !OverlayUtils.hasUsagePermission(getContext())) {
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            PermissionOpenTipActivity.start(getContext());
        } else {
            BatteryAnalyzeActivity.start(getContext());
        }
    }

    /**
     * Opens the scan with no grant check.
     */
    public void runVirusScan() {
        VirusScanActivity.start(getContext());
    }


    /**
     * Only one dialog exists at a time. The permit value picks the rows shown, using the same
     * codes as the permit states in onResume.
     */
    private void showPermissionDialog(int permit, PermissionDialogFragment.ResultCallback callback) {
        dismissPermissionDialog();
        permissionDialog = PermissionDialogFragment.show(getFragmentManager(), permit, callback);

        // Refresh stays disabled while a dialog is showing. Only dismissPermissionDialog turns it
        // back on.
        permissionViewModel.setRefreshEnabled(false);
    }

    private void updateCpuRing(boolean animate, float usage ) {
        if (binding.get() == null) return;

        // usage / 100f * 100 equals usage, so 42 gives 42%. Below 34 is green, 34 to 79 yellow, 80
        // and up red.
        int percent = Math.round(usage / 100f * 100);

        if (percent < 34) {
            binding.get().cpuProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
        } else if (percent < 80) {
            binding.get().cpuProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.colorYellow));
        } else {
            binding.get().cpuProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        }

        binding.get().cpuProgress.setProgress(percent);
        // The label rounds usage directly, so it always matches the ring.
        binding.get().tvCpuPercent.setText(String.format(Locale.getDefault(), "%d%%", Math.round(usage)));

        if (animate) {
            binding.get().cpuProgress.startProgressAnimation();
        }
    }

    private void updateMemoryRing(boolean animate, BatteryStatus usage ) {
        if (binding.get() == null) return;
        // Used 3 GB of 4 GB gives 75, which is yellow. A total of 0 makes the float NaN (rounds to
        // 0) or infinite (rounds to Integer.MAX_VALUE).
        float percent = usage.getUsed() / (float) usage.total * 100;
        int usePercent = Math.round(percent);

        if (usePercent < 34) {
            binding.get().memoryProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
        } else if (usePercent < 80) {
            binding.get().memoryProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.colorYellow));
        } else {
            binding.get().memoryProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        }

        binding.get().tvMemoryPercent.setText(String.format(Locale.getDefault(), "%d%%", usePercent));
        // Html.fromHtml shows the used size in the accent colour, followed by a slash and the
        // total.
        binding.get().tvMemoryDetail.setText(Html.fromHtml(String.format(Locale.getDefault(), "<font color='#6082e6'>%s</font>/%s",
                BatteryUtils.formatSize(usage.getUsed()), BatteryUtils.formatSize(usage.total))));
        binding.get().memoryProgress.setProgress(usePercent);
        if (animate) {
            binding.get().memoryProgress.startProgressAnimation();
        }
    }

    private void updateStorageRing(boolean animate, BatteryStatus usage ) {
        if (binding.get() == null) return;
        // Same thresholds as the memory ring: 90 of 128 GB gives 70, which is yellow.
        float percent = usage.getUsed() / (float) usage.total * 100;
        int usePercent = Math.round(percent);

        if (usePercent < 34) {
            binding.get().storageProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
        } else if (usePercent < 80) {
            binding.get().storageProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.colorYellow));
        } else {
            binding.get().storageProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        }

        binding.get().tvStoragePercent.setText(String.format(Locale.getDefault(), "%d%%", usePercent));
        binding.get().tvStorageDetail.setText(Html.fromHtml(String.format(Locale.getDefault(), "<font color='#6082e6'>%s</font>/%s",
                BatteryUtils.formatSize(usage.getUsed()), BatteryUtils.formatSize(usage.total))));
        // Only the storage ring sets a start angle; the other rings keep their default.
        binding.get().storageProgress.setStartAngle(-50);
        // Progress is set after the colour and the labels, and the ring animates from here only
        // when animate is true.
        binding.get().storageProgress.setProgress(usePercent);

        if (animate) {
            binding.get().storageProgress.startProgressAnimation();
        }
    }

    private void observeViewModels() {
        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        memoryStorageViewModel.getExternalStorage().observe(this, this::onMemoryInfoChanged);
        memoryStorageViewModel.getInternalStorage().observe(this, this::onStorageInfoChanged);
        cpuViewModel.getCpuUsage().observe(this, this::onCpuUsageChanged);
    }




    /**
     * The comparison unboxes newState, so the state LiveData must not emit null.
     */
    private void onPermissionStateChanged(Integer newState) {
        // State 4 means every grant is held, so the dialog is no longer needed.
        if (newState == 4) {
            dismissPermissionDialog();
        } else if (permissionDialog != null && permissionDialog.isAdded()) {
            permissionDialog.refreshPermitStates();
        }
    }

    /**
     * dismissAllowingStateLoss lets this run after state is saved, as from an op callback while
     * settings is in front. The model is marked dismissed even when no dialog exists.
     */
    private void dismissPermissionDialog() {
        try {
            if (permissionDialog != null) {
                permissionDialog.dismissAllowingStateLoss();
                permissionDialog = null;
            }
            permissionViewModel.setRefreshEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onMemoryInfoChanged(BatteryStatus batteryStatus) {
        updateMemoryRing(animateMemory, batteryStatus);
        animateMemory = false;
    }

    private void onStorageInfoChanged(BatteryStatus batteryStatus) {
        updateStorageRing(animateStorage, batteryStatus);
        animateStorage = false;
    }

    /**
     * The value is passed on as CPU usage in percent.
     */
    private void onCpuUsageChanged(Integer temperature) {
        updateCpuRing(animateCpu, temperature);
        animateCpu = false;
    }

    /**
     * runOnSuccess for boost; the dialog is closed after the activity starts.
     */
    private void boostMemory() {
            // CleanMemoryActivity.startAfterPermission is used here, unlike the plain start used
            // by onBoostClick and onActivityResult.
            CleanMemoryActivity.startAfterPermission(getContext());
            EventLogger.logEvent("HomeClickBoost");

            dismissPermissionDialog();

    }


}
