/*
 * Runs the junk-file clean screen. On create it logs where the user came from, sets the layout,
 * connects to the view model and the event bus, then adds the clean fragment and requests an
 * interstitial ad unless the user is ad-free. When the view model signals that optimizing has
 * started, the result fragment replaces the clean fragment. Its callback marks junk files as
 * optimized and asks to exit, and onExitConfirmed then opens the result screen and finishes. A
 * finished app scan also exits early once junk files have already been marked optimized.
 */
package com.vellaria.speed.booster.ui.clean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.SelectionStore;
import com.vellaria.speed.booster.rx.Live;
import com.vellaria.speed.booster.rx.event.RxEvent;
import com.vellaria.speed.booster.rx.scheduler.RxSchedulers;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.util.EventLogger;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import com.common.rx.bus.RxBus;

public class CleanActivity extends OptimizeActivity implements HasSupportFragmentInjector {

    CleanViewModel viewModel;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    public static void start(Context context) {
        Intent intent = new Intent(context,CleanActivity.class);
        context.startActivity(intent);
    }
    private void showResultFragment() {
        try {
            // The size is read from the view model when this runs, so setCleanOptimizeSize must be
            // called before startCleanOptimize. replace removes the clean fragment. A commit after
            // the activity has saved its state throws IllegalStateException; the catch prints it,
            // and the screen stays on the clean fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, CleanOptimizeFragment.newInstance(viewModel.cleanOptimizeSize(), () -> onJunkCleaned())).commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void startFromNotification(Context context){
        Intent intent = new Intent(context,CleanActivity.class);
        intent.putExtra("KEY_FROM_NOTIFICATION",true);
        // NEW_TASK lets a non-activity context, such as a notification receiver or service, start
        // this screen. CLEAR_TASK drops whatever was already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    private void observeViewModel() {

        // The model is scoped to this activity, so it survives configuration changes. It must be
        // assigned before showResultFragment or onExitConfirmed read it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CleanViewModel.class);
        viewModel.getOptimizeStartLiveData().observe(this, this::onOptimizeStart);
        viewModel.getAppScanFinishLiveData().observe(this, this::onAppScanFinished);

        // Only bus events of type 2 reach onCleanEvent, which closes this screen without going
        // through the result flow.
        RxBus.getDefault().toObservable(RxEvent.class)
                .compose(Live.bindToLifecycle(this))
                .filter(event -> event.type == 2)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onCleanEvent);
    }

    private void finishFlow() {
        requestExit();
    }

    private void trackFunctionEvents() {

        // 功能界面总展示
        EventLogger.logEvent("功能界面总展示");
        // 功能事件核心功能文件清理
        EventLogger.logCategoryEvent("功能事件","核心功能","文件清理");

        if (isFromNotification()) {
            // 功能事件
            EventLogger.logCategoryEvent("功能事件","文件清理","来自通知栏");

        }

        // This check does not depend on the notification check above. A notification launch logs
        // its own event and then also one of these two.
        if (isFromLocalPush()){
            EventLogger.logCategoryEvent("功能事件","文件清理","来自本地推送");

        }else{
            EventLogger.logCategoryEvent("功能事件","文件清理","来自首页");
        }
    }

    private void showCleanFragmentAndAd() {
        getSupportFragmentManager().beginTransaction().add(R.id.container, CleanFragment.newInstance()).commit();

        // Only the request happens here; showing the ad is left to other code.
        if (!AppSettings.isAdFree(this)) {
            BidIntersAdManager.getInstance().requestInterstitialAd();
        }
    }

    private void onOptimizeStart(Void aVoid){
        showResultFragment();
    }

    private void onAppScanFinished(Boolean finished) {
        // If junk files are not marked optimized yet, a finished scan does nothing here.
        if (SelectionStore.isOptimized("junk_files")) {
            finishFlow();
        }
    }

    private void onCleanEvent(RxEvent event) throws Exception {
        finish();
    }


    @Override
    public void onExitConfirmed() {
        String resultTitle = viewModel.getResultTitle();
        // Falls back to resource strings when no fragment has set a title or description.
        if (resultTitle == null){
            resultTitle = getString(R.string.clean_result_title);
        }
        String resultDesc = viewModel.getResultDesc();
        if (resultDesc == null){
            resultDesc = getString(R.string.clean_optimized_title);
        }
        OptimzeResultActivity.start(this, 0, getString(R.string.icon_junk_files), resultTitle, resultDesc);
        finish();
    }

    private void onJunkCleaned() {
        // The mark is recorded before exiting, so a later scan-finish signal sees it and exits at
        // once.
        SelectionStore.markOptimized("junk_files");
        finishFlow();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics are logged before the layout is set, so they are recorded even if inflating
        // the layout fails.
        trackFunctionEvents();
        setContentView(R.layout.activity_clean);
        observeViewModel();
        showCleanFragmentAndAd();
    }
}
