/*
 * Home dashboard that shows CPU, RAM and storage gauges, network speed and running apps, and opens
 * the clean, boost, photo, app-manager and speed-test screens behind the access each one needs.
 * onActivityCreated connects LiveData from a fragment-scoped PermissionViewModel and from the
 * activity-scoped MainViewModel and CpuResultViewModel to the binding setters, so binding must
 * already be set by onCreateView. Each card click checks usage-stats and storage access by API
 * level. It then opens its screen, asks for runtime storage permission, or shows a
 * PermissionDialogFragment whose callback sends the user to system settings. The return from
 * settings is handled either by an AppOpsManager listener that runs a follow-up action or by
 * onActivityResult keyed on the REQUEST_ codes. Memory observation follows page visibility through
 * onStart, onStop and setUserVisibleHint.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import androidx.core.util.ObjectsCompat;
import androidx.core.math.MathUtils;

import com.vellaria.speed.booster.NotificationRepository;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.SelectionStore;
import com.vellaria.speed.booster.databinding.DeviceStatusFragmentBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.AppInfo;
import com.vellaria.speed.booster.model.BatteryStatus;
import com.vellaria.speed.booster.model.RecommendApp;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.ui.appmanager.AppManagerActivity;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoActivity;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.cpu.CpuOptizedActivity;
import com.vellaria.speed.booster.ui.gamebox.GameBoxActivity;
import com.vellaria.speed.booster.ui.memory.CleanMemoryActivity;
import com.vellaria.speed.booster.ui.network.NetworkStatsActivity;
import com.vellaria.speed.booster.ui.notificationclean.NotificationCleanActivity;
import com.vellaria.speed.booster.util.AndroidVersion;
import com.vellaria.speed.booster.util.BatteryUtils;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.DensityUtil;
import com.vellaria.speed.booster.util.EventLogger;
import com.vellaria.speed.booster.util.OverlayUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.deviceinfo.CpuResultViewModel;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DeviceStatusFragment extends BaseFragment implements Injectable {

    /**
     * Request codes passed to startActivityForResult and OverlayUtils.requestAllFilesAccess;
     * onActivityResult matches them to decide which screen to open.
     */
    private static final int REQUEST_CLEAN = 1;
    private static final int REQUEST_APP_MANAGER = 2;
    private static final int REQUEST_PHOTO = 4;
    private static final int REQUEST_BOOST = 5;
    private static final int REQUEST_SPEED_TEST = 8;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private MainViewModel statusViewModel;

    private CpuResultViewModel cpuViewModel;

    private PermissionViewModel permissionViewModel;

    PermissionDialogFragment permissionDialog;

    private DeviceStatusFragmentBinding binding;

    /**
     * Holds at most one registered watch. requestUsageAccess replaces it and stops the old one,
     * and onDestroy stops whatever is left.
     */
    private AppOpsManager.OnOpChangedListener opChangeListener;

    private BindingHolder<AppListAdapter> appAdapter;

    private AppOpsManager appOpsManager;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set to true when settings are opened and cleared when the listener handles the change or
     * when handleCleanPermissionResult cancels the wait. While it is false, the listener ignores
     * op changes.
     */
    private boolean waitingForPermission = false;

    /**
     * Rounds to a whole percent, so 42.6 gives 43. The bar is green below 34, yellow below 80 and
     * red from 80, and the label uses the same rounding.
     */
    private void setCpuUsage(float cpuUsage) {
        int usage = Math.round(cpuUsage/100f*100f);

        if (usage < 34) {
            binding.progressTemp.setProgressColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
        } else if (usage < 80) {
            binding.progressTemp.setProgressColor(ContextCompat.getColor(getContext(),R.color.colorYellow));
        } else {
            binding.progressTemp.setProgressColor(ContextCompat.getColor(getContext(),R.color.colorRed));
        }
        binding.progressTemp.setProgress(usage);
        binding.tvTemp.setText(String.format(Locale.getDefault(), "%d%%", Math.round(cpuUsage)));
    }

    private void setMemoryUsage(BatteryStatus memoryStatus) {
        // Used share of the total as a whole percent, e.g. 3 GB used of 4 GB gives 75 and a yellow
        // bar. A zero total makes the float division NaN or infinite rather than throwing.
        int usage = Math.round((float) memoryStatus.getUsed() / (float) memoryStatus.total*100);
        if (usage < 34) {
            binding.progressRam.setProgressColor(ContextCompat.getColor(getContext(),R.color.colorGreen));
        } else if (usage < 80) {
            binding.progressRam.setProgressColor(ContextCompat.getColor(getContext(),R.color.colorYellow));
        } else {
            binding.progressRam.setProgressColor(ContextCompat.getColor(getContext(),R.color.colorRed));
        }
        // Only the used amount is wrapped in a font tag, so Html.fromHtml colours it apart from
        // the total.
        binding.tvRam.setText(Html.fromHtml(String.format(Locale.getDefault(), "<font color='#6082e6'>%s</font>/%s", BatteryUtils.formatSize(memoryStatus.getUsed()), BatteryUtils.formatSize(memoryStatus.total))));
        binding.progressRam.setProgress(usage);
    }


    private void setStorageUsage(BatteryStatus status) {
        // Same thresholds and label format as setMemoryUsage, applied to the storage bar.
        int usage = Math.round((float) status.getUsed() / (float) status.total*100);
        if (usage < 34) {
            binding.progressStorage.setProgressColor(ContextCompat.getColor(getContext(),R.color.colorGreen));
        } else if (usage < 80) {
            binding.progressStorage.setProgressColor(ContextCompat.getColor(getContext(),R.color.colorYellow));
        } else {
            binding.progressStorage.setProgressColor(ContextCompat.getColor(getContext(),R.color.colorRed));
        }
        binding.tvStorage.setText(Html.fromHtml(String.format(Locale.getDefault(), "<font color='#6082e6'>%s</font>/%s", BatteryUtils.formatSize(status.getUsed()), BatteryUtils.formatSize(status.total))));
        binding.progressStorage.setProgress(usage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on return from a screen started for a result. Each case checks access again because
        // the user may have backed out without granting it.
        switch (requestCode) {
            case REQUEST_APP_MANAGER: {
                if (OverlayUtils.hasStoragePermission(getContext())) {
                    AppManagerActivity.start(getContext());
                    EventLogger.logEvent("HomeClickAppManager");
                }
                break;
            }

            case REQUEST_PHOTO: {
                if (OverlayUtils.hasStoragePermission(getContext())) {
                    CleanPhotoActivity.start(getContext());
                    EventLogger.logEvent("HomeClickPhotoClean");
                }
                break;
            }

            case REQUEST_CLEAN: {
                // From O onward the clean flow also needs usage access, so it returns without
                // opening anything while that is missing.
                if (AndroidVersion.isAtLeast(Build.VERSION_CODES.O) && !OverlayUtils.hasUsagePermission(getContext())) {
                    return;
                }
                if (OverlayUtils.hasStoragePermission(getContext())) {
                    CleanActivity.start(getContext());
                    EventLogger.logEvent("HomeClickClean");
                }
                break;
            }

            case REQUEST_BOOST: {
                // This path only opens boost on O and later; below O, boost() opens the screen
                // directly without asking for access.
                if (AndroidVersion.isAtLeast(Build.VERSION_CODES.O)) {
                    if (OverlayUtils.hasUsagePermission(getActivity())) {
                        CleanMemoryActivity.start(getContext());
                        EventLogger.logEvent("HomeClickBoost");
                    }
                }
                break;
            }

            case REQUEST_SPEED_TEST: {
                // The speed test needs Android N or later plus usage access before it opens here.
                if (AndroidVersion.isAtLeast(Build.VERSION_CODES.N) && OverlayUtils.hasUsagePermission(getActivity())) {
                    NetworkStatsActivity.start(getContext());
                    EventLogger.logEvent("HomeClickTestSpeed");
                }
                break;
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every setter and onActivityCreated write through binding, so it has to be set here
        // before they run.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_status, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeSubscriptions();
        // Stopping the watch is posted to the UI thread, the same thread the listener's handling
        // runs on.
        if (opChangeListener != null && this.appOpsManager != null) {
            ThreadUtils.runOnUiThread(() -> stopWatchingAppOps());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // permissionViewModel is assigned in onActivityCreated, so it is checked before use.
        if (permissionViewModel != null) {
            boolean hasUsagePermission = OverlayUtils.hasUsagePermission(getActivity());
            boolean hasStoragePermission = OverlayUtils.hasStoragePermission(getContext());

            // 0: none, 1: usage only, 2: storage only, 4: both
            int state = 0;

            // Branch order matters. Usage without storage gives 1, and usage with storage falls
            // through to 4; with both true the first test fails and the second yields 4. Storage
            // alone gives 2.
            if (hasUsagePermission && !hasStoragePermission) {
                state = 1;
            } else if (hasUsagePermission) {
                state = 4;
            } else if (hasStoragePermission) {
                state = 2;
            }

            permissionViewModel.updatePermissionState(state);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Memory observation starts only while the page is marked visible. setUserVisibleHint
        // handles later visibility changes, and onStop stops it.
        if (getUserVisibleHint()) {
            statusViewModel.observeMemory();
            if (permissionDialog != null && permissionDialog.isAdded()) {
                // Usage access counts as missing only from O onward. If nothing is missing on
                // return from settings, the dialog is closed instead of refreshed.
                boolean missingUsagePermission = AndroidVersion.isAtLeast(Build.VERSION_CODES.O) && !OverlayUtils.hasUsagePermission(getContext());
                boolean missingStoragePermission = !OverlayUtils.hasStoragePermission(getContext());

                if (missingUsagePermission || missingStoragePermission) {
                    permissionDialog.refreshPermitStates();
                } else {
                    dismissPermissionDialog();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        statusViewModel.disposeMemoryObserver();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is wrapped in a BindingHolder with this fragment and read back through get()
        // in showNotificationBar.
        appAdapter = new BindingHolder<>(this, new AppListAdapter());
        binding.recyclerView.setAdapter(appAdapter.get());
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view does the scrolling.
        binding.recyclerView.setNestedScrollingEnabled(false);

        // The notification tip is shown when needsPermissionPrompt is true and hidden again when
        // the notification card is clicked.
        if (needsPermissionPrompt()) {
            binding.notificationTip.setVisibility(View.VISIBLE);
        }

        binding.setHandler(new CardClickListener() {
            @Override
            public void onGameBoxClick() {
                GameBoxActivity.start(getContext());
            }

            @Override
            public void onSpeedTestClick() {
                testSpeed();
            }

            @Override
            public void onPhotoCleanClick() {
                cleanPhotos();
            }

            @Override
            public void onNotificationCleanClick() {
                binding.notificationTip.setVisibility(View.GONE);
                NotificationCleanActivity.start(getContext());
            }

            @Override
            public void onCpuCoolClick() {
                CpuOptizedActivity.launch(getContext());
            }

            @Override
            public void onCleanClick() {
                doClean();
            }

            @Override
            public void onBoostClick() {
                boost();
            }

            @Override
            public void onRecommendCloseClick() {
                // Closing is recorded through AppSettings, which onActivityCreated checks before
                // showing the recommendation again.
                AppSettings.RecommendPrefs.close(getContext());
                binding.lyRecommend.setVisibility(View.GONE);
            }

            @Override
            public void onAppManagerClick() {
                manageApps();
            }
        });

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // The toolbar shadow fades in over the first 20 dp of scrolling. With a 60 px
            // threshold, scrollY 30 gives alpha 0.5, and anything from 60 up is clamped to 1.
            int threshold = DensityUtil.dpToPx(getContext(), 20f);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float p = scrollY / (float) threshold;
                if (binding != null) {
                    binding.toolbarShadow.setAlpha(MathUtils.clamp(p, 0f, 1f));
                }

            }
        });
    }

    private void disposeSubscriptions() {
        // Called from onDestroy. A disposed CompositeDisposable also disposes anything added to it
        // afterwards.
        disposables.dispose();

    }

    // Opens the settings screen and runs the action once the usage-stats op changes for this app.
    @RequiresApi(api = 22)
    private void requestUsageAccess(final boolean isUsage, int requestCode, Runnable action) {
        try {
            // Set before watching starts so the listener accepts the change that settings will
            // cause.
            waitingForPermission = true;
            if (appOpsManager == null) {
                appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
            }
            // The earlier watch is stopped so only one listener is registered and only the newest
            // action can run.
            if (opChangeListener != null) {
               appOpsManager.stopWatchingMode(opChangeListener);
            }
            opChangeListener = new AppOpsManager.OnOpChangedListener() {
                // Runs on the UI thread. It stops watching itself after the first matching change,
                // so the action runs at most once per request.
                private void handleOpChanged(String packageName, Runnable action) {
                    // Changes are dropped once the request has been served or cancelled, and after
                    // the fragment has left its activity.
                    if (!waitingForPermission) {
                        return;
                    }
                    if (!isAdded()) {
                        return;
                    }
                    if (!ObjectsCompat.equals(packageName, getContext().getPackageName())) {
                        return;
                    }
                    waitingForPermission = false;
                    appOpsManager.stopWatchingMode(this);
                    if (action != null) {
                        action.run();
                    }
                }

                @Override
                public void onOpChanged(String op, String packageName) {
                    // Handling is posted to the UI thread because it reads fragment state and may
                    // start activities.
                    ThreadUtils.runOnUiThread(() -> handleOpChanged(packageName, action));
                }
            };
            // Each branch watches the op of the access it asks for, so the action runs once that op
            // changes for this package.
            if (isUsage) {
                appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getContext().getPackageName(), opChangeListener);
                Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
                PermissionOpenTipActivity.start(getContext());
            } else {
                // This branch is reached only from handleCleanPermissionResult, which doClean
                // passes only on Android R and later, where this op and settings action exist.
                appOpsManager.startWatchingMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, getContext().getPackageName(), opChangeListener);
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                startActivity(intent);
            }

        } catch (Exception e) {
            // If watching or opening settings throws, the request falls back to a result-based
            // launch with requestCode, so onActivityResult decides what opens next.
            if (isUsage) {
                Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // NO_HISTORY keeps the settings screen off the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, requestCode);
                PermissionOpenTipActivity.start(getContext());
            } else {
                OverlayUtils.requestAllFilesAccess(this, requestCode);
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can be called before the view or the view model exists, hence both checks. After
        // that, memory observation follows the page's visibility.
        if (binding != null && statusViewModel != null) {
            if (isVisibleToUser) {
                statusViewModel.observeMemory();
            } else {
                statusViewModel.disposeMemoryObserver();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Permission state is scoped to this fragment. The status and CPU view models come from
        // the activity, so they are shared with anything else in it that uses the same factory.
        permissionViewModel = ViewModelProviders.of(this, viewModelFactory).get(PermissionViewModel.class);
        permissionViewModel.getPermissionState().observe(this, this::onPermissionStateChanged);

        statusViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(MainViewModel.class);

        statusViewModel.getBoostResult().observe(this, this::showNetworkSpeed);

        // getExternalStorage feeds setMemoryUsage and the RAM gauge; getInternalStorage feeds
        // setStorageUsage.
        statusViewModel.getExternalStorage().observe(this, this::setMemoryUsage);
        statusViewModel.getInternalStorage().observe(this, this::setStorageUsage);

        cpuViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CpuResultViewModel.class);
        cpuViewModel.getCpuUsage().observe(this, new CpuResultObserver(this));

        // The banner shows only when the app is not ad-free and the banner's target package is not
        // installed; clicks go to onBannerClick.
        if (!AppSettings.isAdFree(getContext()) && !BatteryUtils.isAppInstalled(getContext(), "com.vellaria.applock.privacy.guard")) {
            binding.lyPromoteBanner.setVisibility(View.VISIBLE);
            EventLogger.logCategoryEvent("推广", "工具栏banner", "展示");
            binding.lyPromoteBanner.setOnClickListener(this::onBannerClick);
        } else {
            binding.lyPromoteBanner.setVisibility(View.GONE);
        }
        if (!AppSettings.isAdFree(getContext()) && !AppSettings.RecommendPrefs.isClosed(getContext())) {
            // Shows the first app from getRecommendedApps that is not installed and then stops, so
            // list order sets priority. If every app is installed, the section keeps the
            // visibility the layout gives it.
            for (RecommendApp recommendApp : getRecommendedApps()) {
                if (!BatteryUtils.isAppInstalled(getContext(), recommendApp.packageName)) {
                    binding.imgRecommend.setImageResource(recommendApp.iconRes);
                    binding.txtRecommend.setText(recommendApp.title);
                    binding.imgRecommend.setOnClickListener(view -> onRecommendClick(recommendApp, view));
                    binding.lyRecommend.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        statusViewModel.getRunningApps().observe(this, this::showNotificationBar);
    }

    private void showNotificationBar(List<AppInfo> appModels) {
        // A null list throws from requireNonNull. An empty list hides the RecyclerView and shows
        // the empty-state text, while the adapter keeps its old rows out of sight.
        if (Objects.requireNonNull(appModels).size() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvNotificationCleaner.setText(R.string.notifybox_clean_notify_prove);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            // The app count is the format argument of the tip string, so 3 apps fills in 3.
            binding.tvNotificationCleaner.setText(getString(R.string.clean_notification_bar_tips, appModels.size()));
            appAdapter.get().submitApps(appModels);
        }
    }

    private void showNetworkSpeed(Pair<Long, Long> result) {
        // first is shown as the upload figure and second as the download figure.
        binding.tvTxSpeed.setText(String.format(Locale.getDefault(),"↑ %s", BatteryUtils.formatSpeed(result.first)));
        binding.tvRxSpeed.setText(String.format(Locale.getDefault(), "↓ %s", BatteryUtils.formatSpeed(result.second)));
    }

    public List<RecommendApp> getRecommendedApps() {
        final List<RecommendApp> apps = new ArrayList<>();


        // Entries are tried in the order they are added here.
        apps.add(new RecommendApp("cm.clean.master.cleaner.booster.cpu.cooler",
                getString(R.string.recommend_cooler_title),
                getString(R.string.recommend_cooler_desc),
                getString(R.string.recommend_action),
                R.drawable.inner_ad_cpu_logo,
                R.drawable.inner_ad_cpu_top));

        apps.add(new RecommendApp("com.vellaria.cleaner",
                getString(R.string.recommend_cleaner_title),
                getString(R.string.recommend_cleaner_desc),
                getString(R.string.recommend_action),
                R.drawable.inner_ad_cleaner_logo,
                R.drawable.inner_ad_cleaner_top));



        return apps;
    }

    private void onBannerClick(View view) {
        EventLogger.logCategoryEvent("推广", "工具栏banner", "点击");
        // Opens the store page of the banner's app with a referrer tag.
        DensityUtil.openUrl(binding.getRoot().getContext(), "market://details?id=com.vellaria.applock.privacy.guard&referrer=utm_source%3Dnew_booster_banner");
    }

    private void onRecommendClick(RecommendApp recommendApp, View view) {
        // Builds the store link from the recommended app's package name.
        DensityUtil.openUrl(getContext(),"market://details?id=" + recommendApp.packageName + "&referrer=utm_source%3Dbooster_home_recommend");
    }

    /**
     * Needs differ by version. Below O, only runtime storage permission is asked. From O up to Q,
     * usage access comes first through dialog mode 1, then runtime storage. R and later ask for
     * both at once through dialog mode 4.
     */
    public void doClean() {
        if (!AndroidVersion.isAtLeast(Build.VERSION_CODES.O)) {
            if (OverlayUtils.hasStoragePermission(getContext())) {
                openCleanActivityQuiet();
            } else {
                OverlayUtils.requestStoragePermission(getActivity(), this::openCleanActivity);
            }
        } else {
            if (!AndroidVersion.isAtLeast(Build.VERSION_CODES.R)) {
                if (OverlayUtils.hasUsagePermission(getActivity())) {
                    if (OverlayUtils.hasStoragePermission(getContext())) {
                        openCleanActivityQuiet();
                    } else {
                        OverlayUtils.requestStoragePermission(getActivity(), this::openCleanActivityQuiet);
                    }
                } else
                    showPermissionDialog(1, this::onCleanPermissionResult);
            } else {
                if (OverlayUtils.hasUsagePermission(getActivity()) && OverlayUtils.hasStoragePermission(getContext())) {
                    openCleanActivityQuiet();
                } else {
                    showPermissionDialog(4, this::handleCleanPermissionResult);
                }
            }
        }
    }


    /**
     * RESULT_OK only closes the dialog. Any other result opens usage-access settings and runs
     * cleanAndDismiss when the op changes.
     */
    private void onCleanPermissionResult(int permit) {
        if (permit == Activity.RESULT_OK) {
            dismissPermissionDialog();
        } else {
            requestUsageAccess(true, REQUEST_CLEAN, this::cleanAndDismiss);
        }
    }

    /**
     * Opens the clean screen only when both accesses are now granted and otherwise starts
     * HomeActivity; the dialog closes in either case.
     */
    private void cleanAndDismiss() {
        if (OverlayUtils.hasStoragePermission(getContext()) && OverlayUtils.hasUsagePermission(getActivity())) {
            CleanActivity.startFromNotification(getContext());
            EventLogger.logEvent("HomeClickClean");
        } else {
            HomeActivity.start(getContext());
        }
        dismissPermissionDialog();
    }


    /**
     * Any dialog already shown is closed first, so only one is tracked. Refresh stays off while it
     * shows and dismissPermissionDialog turns it back on. Callers pass 1 where only usage access
     * is checked, 2 for storage only and 4 for both, the same codes onResume reports.
     */
    private void showPermissionDialog(int permit, PermissionDialogFragment.ResultCallback callback) {
        dismissPermissionDialog();
        permissionDialog = PermissionDialogFragment.show(getFragmentManager(), permit, callback);
        permissionViewModel.setRefreshEnabled(false);
    }

    private void dismissPermissionDialog() {
        try {
            if (permissionDialog != null) {
                // dismissAllowingStateLoss lets this run from callbacks that arrive after the
                // fragment's state has been saved, such as on return from settings.
                permissionDialog.dismissAllowingStateLoss();
                permissionDialog = null;
            }
            // Refresh is turned back on even when no dialog was showing; any exception is printed
            // and not rethrown.
            permissionViewModel.setRefreshEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPermissionStateChanged(Integer permit) {
        // State 4 means both accesses are granted, so the dialog closes. Any other state refreshes
        // an open dialog's permit states.
        if (permit == 4) {
            dismissPermissionDialog();
        } else if (permissionDialog != null && permissionDialog.isAdded()) {
            permissionDialog.refreshPermitStates();
        }
    }

    private void openCleanActivity() {
        CleanActivity.start(getContext());
        EventLogger.logEvent("HomeClickClean");
    }

    private void openCleanActivityQuiet() {
        CleanActivity.start(getContext());
        EventLogger.logEvent("HomeClickClean");
    }


    // Requests the usage permission first, then all-files access, unless the dialog reports it as already handled.
    private void handleCleanPermissionResult(int permit) {
        // RESULT_OK closes the dialog without asking for anything.
        if (permit == Activity.RESULT_OK) {
            dismissPermissionDialog();
            return;
        }
        boolean hasUsagePermission = OverlayUtils.hasUsagePermission(getActivity());
        // permit 2 is handled like usage already granted and permit 1 like storage already
        // granted. With usage granted, storage missing and a permit other than 1, it watches the
        // all-files op. With usage missing and permit 2, it requests all-files access directly.
        // With usage missing and any other permit, it asks for usage access.
        if (hasUsagePermission || permit == 2) {
            if (OverlayUtils.hasStoragePermission(getContext()) || permit == 1) {
                dismissPermissionDialog();
            } else {
                if (hasUsagePermission) {
                    requestUsageAccess(false, REQUEST_CLEAN, this::startCleanIfGrantedRetry);
                } else {
                    try {
                        // The pending usage watch is cancelled so a late op change cannot run an
                        // old action while all-files access goes through onActivityResult instead.
                        waitingForPermission = false;
                        if (appOpsManager != null) {
                            appOpsManager.stopWatchingMode(opChangeListener);
                            opChangeListener = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    OverlayUtils.requestAllFilesAccess(this, REQUEST_CLEAN);
                    PermissionOpenTipActivity.start(getContext());
                }
            }
        } else {
            requestUsageAccess(true, REQUEST_CLEAN, this::startCleanIfGranted);
        }
    }

    /**
     * Clean opens only with both accesses granted. The dialog closes only on success; otherwise
     * HomeActivity starts and the dialog stays.
     */
    private void startCleanIfGranted() {
        if (OverlayUtils.hasStoragePermission(getContext()) && OverlayUtils.hasUsagePermission(getActivity())) {
            CleanActivity.startFromNotification(getContext());
            EventLogger.logEvent("HomeClickClean");
            dismissPermissionDialog();
        } else {
            HomeActivity.start(getContext());
        }
    }

    /**
     * Same checks as startCleanIfGranted, run after the all-files access watch fires.
     */
    private void startCleanIfGrantedRetry() {
        if (OverlayUtils.hasStoragePermission(getContext()) && OverlayUtils.hasUsagePermission(getActivity())) {
            CleanActivity.startFromNotification(getContext());
            EventLogger.logEvent("HomeClickClean");
            dismissPermissionDialog();
        } else{
            HomeActivity.start(getContext());
        }
    }

    private void openPhotoClean() {
        CleanPhotoActivity.start(getContext());
        EventLogger.logEvent("HomeClickPhotoClean");
    }

    /**
     * Any result other than RESULT_OK requests all-files access with REQUEST_PHOTO, which
     * onActivityResult checks before opening photo cleaning.
     */
    private void onStoragePermissionResult(int permit) {
        if (permit == Activity.RESULT_OK) {
            dismissPermissionDialog();
        } else {
            OverlayUtils.requestAllFilesAccess(this, REQUEST_PHOTO);
        }
    }


    public void boost() {
        // Below O no usage access is needed. From O onward it must be granted first, and dialog
        // mode 1 is shown when it is missing.
        if (!AndroidVersion.isAtLeast(Build.VERSION_CODES.O) || OverlayUtils.hasUsagePermission(getActivity())) {
            CleanMemoryActivity.start(getContext());
            EventLogger.logEvent("HomeClickBoost");
        } else {
            showPermissionDialog(1, this::handleBoostPermission);
        }
    }

    private void handleBoostPermission(int permit) {
        if (permit == Activity.RESULT_OK) {
            dismissPermissionDialog();
        } else {
            // When the usage op changes, the watch runs openMemoryBoost, which uses
            // startAfterPermission and closes the dialog.
            requestUsageAccess(true, REQUEST_BOOST, this::openMemoryBoost);
        }
    }

    private void openMemoryBoost() {
        CleanMemoryActivity.startAfterPermission(getContext());
        EventLogger.logEvent("HomeClickBoost");
        dismissPermissionDialog();
    }

    private boolean needsPermissionPrompt() {
        // Returns false when the feature is unsupported. Otherwise returns true if the repository
        // is disabled, the setting is off, or notification access is missing.
        if (!SelectionStore.isNotificationCleanSupported()) {
            return false;
        }
        if (!NotificationRepository.getInstance().isEnabled()) return true;

        if (!AppSettings.getInstance().isNotificationCleanEnabled() || !OverlayUtils.hasNotificationAccess(getContext())) {
            return true;
        }
        return false;
    }

    private void openAppManager() {
        AppManagerActivity.start(getContext());
        EventLogger.logEvent("HomeClickAppManager");
    }

    private void onAppManagerPermissionResult(int permit) {
        if (permit == Activity.RESULT_OK) {
            dismissPermissionDialog();
        } else {
            // REQUEST_APP_MANAGER makes onActivityResult check storage access again before opening
            // the app manager.
            OverlayUtils.requestAllFilesAccess(this, REQUEST_APP_MANAGER);
        }
    }

    private void openSpeedTest() {
        NetworkStatsActivity.start(getContext());
            EventLogger.logEvent("HomeClickTestSpeed");
            dismissPermissionDialog();
    }

    private void onSpeedTestPermissionResult(int permit) {
        if (permit == Activity.RESULT_OK) {
            dismissPermissionDialog();
        } else {
            // openSpeedTest runs once the usage op changes. If starting settings fails,
            // REQUEST_SPEED_TEST routes the return through onActivityResult.
            requestUsageAccess(true, REQUEST_SPEED_TEST, this::openSpeedTest);
        }
    }

    private void stopWatchingAppOps() {
        // Both appOpsManager and opChangeListener must be non-null here, which onDestroy checks
        // before posting this.
        appOpsManager.stopWatchingMode(opChangeListener);
    }

    public void manageApps() {
        // With storage access the app manager opens directly. R and later show dialog mode 2;
        // earlier versions request runtime storage with openAppManager as the callback.
        if (OverlayUtils.hasStoragePermission(getContext())) {
            AppManagerActivity.start(getContext());
            EventLogger.logEvent("HomeClickAppManager");
        } else if(AndroidVersion.isAtLeast(Build.VERSION_CODES.R)) {
            showPermissionDialog(2, this::onAppManagerPermissionResult);
        } else {
            OverlayUtils.requestStoragePermission(getActivity(), this::openAppManager);
        }
    }

    public void cleanPhotos() {
        // Same decision as manageApps, ending in photo cleaning.
        if (OverlayUtils.hasStoragePermission(getContext())) {
            CleanPhotoActivity.start(getContext());
            EventLogger.logEvent("HomeClickPhotoClean");
        } else if (AndroidVersion.isAtLeast(Build.VERSION_CODES.R)){
            showPermissionDialog(2, this::onStoragePermissionResult);
        } else {
            OverlayUtils.requestStoragePermission(getActivity(), this::openPhotoClean);
        }
    }

    public void testSpeed() {
        // Same rule as boost: usage access matters only from O onward.
        if ((!AndroidVersion.isAtLeast(Build.VERSION_CODES.O) || OverlayUtils.hasUsagePermission(getActivity()))) {
            NetworkStatsActivity.start(getContext());
            EventLogger.logEvent("HomeClickTestSpeed");
        } else {
            showPermissionDialog(1, this::onSpeedTestPermissionResult);
        }
    }

    public static DeviceStatusFragment newInstance() {

        Bundle args = new Bundle();

        DeviceStatusFragment fragment = new DeviceStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives code outside this class, holding a fragment reference, a way to update the CPU gauge
     * through the private setter.
     */
    public static void updateCpuUsage(DeviceStatusFragment deviceStatusFragment, float cpuUsage) {
        deviceStatusFragment.setCpuUsage(cpuUsage);
    }

    /**
     * Set as the binding's handler; onViewCreated implements each method and maps it to a flow in
     * this fragment.
     */
    public interface CardClickListener {
        void onGameBoxClick();

        void onSpeedTestClick();

        void onPhotoCleanClick();

        void onNotificationCleanClick();

        void onCpuCoolClick();

        void onCleanClick();

        void onBoostClick();

        void onRecommendCloseClick();

        void onAppManagerClick();
    }

}
