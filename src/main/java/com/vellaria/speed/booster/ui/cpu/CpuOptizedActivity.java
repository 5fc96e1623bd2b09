/*
 * Runs the CPU cooler. The cpu animation plays while useCase delivers the running apps. onNext
 * shows their names and, after SCAN_MILLIS, calls cool. cool records the app count, passes the
 * packages to killApps, switches to the snow animation and calls requestExit after COOL_MILLIS.
 * onExitConfirmed opens the result page with type 3 and the recorded count, then finishes.
 * onDestroy disposes the use case and cancels both animations.
 */
package com.vellaria.speed.booster.ui.cpu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.SelectionStore;
import com.vellaria.speed.booster.databinding.FragmentLottieScanningBinding;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.usecase.RunningAppUseCase;
import com.vellaria.speed.booster.util.BatteryUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import io.reactivex.observers.DisposableObserver;

/**
 * CPU cooler: scans the running apps that load the CPU, stops them while the snow falls, and ends
 * on the result page.
 */
public class CpuOptizedActivity extends OptimizeActivity implements HasSupportFragmentInjector {

    /**
     * The two delays run one after the other, so requestExit comes about 4000 ms after the app
     * list arrives.
     */
    private static final long SCAN_MILLIS = 2000;
    private static final long COOL_MILLIS = 2000;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    RunningAppUseCase useCase;

    private FragmentLottieScanningBinding binding;
    /**
     * Written only in cool and read in onExitConfirmed. If onExitConfirmed runs before cool, the
     * description shows 0.
     */
    private int cooledCount;

    public static void launch(Context context) {
        launch(context, new Intent(context, CpuOptizedActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_lottie_scanning);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        binding.lottieCpu.setAnimation("lottie/cpu.json");
        binding.lottieCpu.playAnimation();
        useCase.execute(new DisposableObserver<List<RunningAppModel>>() {
            @Override
            public void onNext(List<RunningAppModel> apps) {
                List<String> names = new ArrayList<>();
                for (RunningAppModel app : apps) {
                    names.add(app.getAppName());
                }
                // The format gets the count and the comma-joined names. For example, three apps
                // give 3 and "A, B, C".
                binding.tvDesc.setText(getString(R.string.cpu_cooler_apps, apps.size(), TextUtils.join(", ", names)));
                // The delayed task still runs if the user leaves during the wait, which is why
                // cool checks isFinishing first.
                ThreadUtils.postDelayed(() -> cool(apps), SCAN_MILLIS);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, null);
    }

    private void cool(List<RunningAppModel> apps) {
        // Skips the kill, the optimized mark and the animation swap once the activity is
        // finishing.
        if (isFinishing()) {
            return;
        }
        List<String> packages = new ArrayList<>();
        for (RunningAppModel app : apps) {
            packages.add(app.getPackageName());
        }
        // Taken from the list that was actually handed over, so the result page reports exactly
        // that many apps.
        cooledCount = packages.size();
        // getApplicationContext is used instead of this, so the killApps task does not hold the
        // activity itself.
        ThreadUtils.execute(() -> BatteryUtils.killApps(getApplicationContext(), packages));
        SelectionStore.markOptimized("cpu_cooler");
        binding.lottieCpu.setVisibility(View.GONE);
        binding.lottieSnow.setVisibility(View.VISIBLE);
        binding.lottieSnow.setAnimation("lottie/snow.json");
        binding.lottieSnow.playAnimation();
        binding.tvTitle.setText(R.string.cpu_cooler_cooling);
        // This check is repeated because the activity can start finishing during the cooling
        // delay.
        ThreadUtils.postDelayed(() -> {
            if (!isFinishing()) {
                requestExit();
            }
        }, COOL_MILLIS);
    }

    @Override
    public void onExitConfirmed() {
        // Type 3 tells the result page which tool finished, alongside the cooler name, the result
        // title and the count.
        OptimzeResultActivity.start(this, 3, getString(R.string.cpu_cooler_title), getString(R.string.cpu_cooler_result_title),
                getString(R.string.running_apps_num_format, cooledCount));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposed before the animations are cancelled and before super.onDestroy.
        useCase.dispose();
        binding.lottieCpu.cancelAnimation();
        binding.lottieSnow.cancelAnimation();
        super.onDestroy();
    }

    /**
     * Gives fragments hosted in this activity the injected fragmentInjector.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
