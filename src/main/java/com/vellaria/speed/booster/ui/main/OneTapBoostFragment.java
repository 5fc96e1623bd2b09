/*
 * Runs a one-tap boost screen: an icon grows in, at the launcher shortcut's bounds when known, and
 * spins while the UseCase loads running apps. Each finished spin calls advanceAnimation, which
 * spins again until at least four turns have ended and loading is over. It then shows the freed
 * memory total, kills background processes on a new thread, shrinks the icon and reveals the
 * result layout with a native ad. A "phone_booster" mark in SelectionStore, set when a load
 * completes, makes later opens skip the count and stop after four turns.
 */
package com.vellaria.speed.booster.ui.main;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.view.NativeView;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.SelectionStore;
import com.vellaria.speed.booster.databinding.FragmentOneTapBoostBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.usecase.UseCase;
import com.vellaria.speed.booster.util.BatteryUtils;
import com.vellaria.speed.booster.util.DensityUtil;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class OneTapBoostFragment extends BaseFragment implements Injectable  {

    private FragmentOneTapBoostBinding binding;

    @Inject
    UseCase useCase;

    /**
     * When true, showMemoryFreed skips both the total and the process kill.
     */
    private boolean memoryCounted = false;
    /**
     * Gates the end of the spinning loop; set by the load's completion or error, or up front in
     * onViewCreated.
     */
    private boolean appsLoaded = false;
    /**
     * Counts finished spins; advanceAnimation compares it with 4.
     */
    private int animationStep = 0;

    /**
     * Filled by the UseCase's onNext calls and summed for the freed total.
     */
    private List<RunningAppModel> runningApps = new ArrayList<>();
    private Animation scaleAnimation;
    private Animation pulseAnimation;
    private Animation rotateAnimation;

    public OneTapBoostFragment() {
    }

    private void hideBoostIcon() {
        // Shrinks and fades the icon over 500 ms; the result layout is swapped in only after that
        // ends.
        ViewCompat.animate(binding.boostIcon).scaleX(0.0f).scaleY(0.0f)
                .alpha(0f)
                .setDuration(500)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(()->{
                    showAdView();
                })
                .start();
    }

    private void showBoostIcon() {
        // Starting from zero scale and alpha makes the grow-in run the same even if the view kept
        // other values.
        binding.boostIcon.setScaleX(0f);
        binding.boostIcon.setScaleY(0f);
        binding.boostIcon.setAlpha(0f);
        ViewCompat.animate(binding.boostIcon)
                .setDuration(500)
                .scaleX(1f).scaleY(1f).alpha(1f)
                .withEndAction(()->{
                    // The first spin starts only once the icon is fully shown; from then on each
                    // spin's end action drives the next step.
                    rotateBoostIcon();
                })
                .start();
    }

    private void showMemoryFreed(){
        // The animation chain can reach here after detach, when getResources would fail.
        if (getContext() == null){
            return;
        }

        if (!memoryCounted){
            long memorySize = 0;
            for(RunningAppModel model: runningApps){
                memorySize+= model.getMemorySize();
            }

            // Bytes to whole megabytes, truncated: 7,340,032 bytes gives 7 MB. A total of 5 MB or
            // less leaves the result text as the layout set it.
            int memoryMb = (int) (memorySize/1024/1024);

            if (memoryMb > 5) {
                binding.resultText.setText(Html.fromHtml(
                        String.format(getResources().getString(R.string.shortcut_result), runningApps.size(),
                            memoryMb)));
            }

            // Killing processes runs off the UI thread; killBackgroundApps catches and records its
            // own failures, so none escape the thread.
            new Thread(()->{
                killBackgroundApps();
            }).start();
        }
    }

    private void killBackgroundApps(){
        try {
            // getContext is read on the worker thread and may be null if the fragment has detached
            // meanwhile; whatever killProcesses throws is recorded, not rethrown.
            BatteryUtils.killProcesses(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void advanceAnimation(){
        try {
            animationStep++;
            // Spins on until at least four spins have ended and loading is done: if the load ends
            // during the second spin, the fourth spin's end stops; if it ends during the sixth,
            // that spin's end stops.
            if (animationStep < 4 || !appsLoaded) {
                rotateBoostIcon();
            } else {
                // Stops any rotation still pending on the ring icon before the result sequence
                // starts.
                ViewCompat.animate(binding.rotateIcon).cancel();
                showMemoryFreed();
                hideBoostIcon();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    private void showAdView(){

        // The ad is fetched as the result appears; the callback set in onViewCreated shows
        // adContainer when the first ad is shown.
        binding.nativeAdView.fetchAd();
        binding.boostIcon.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
        binding.resultLayout.setScaleX(0f);
        binding.resultLayout.setScaleY(0f);
        binding.resultLayout.setAlpha(0f);
        ViewCompat.animate(binding.resultLayout).scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(500)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    public static OneTapBoostFragment newInstance() {
        OneTapBoostFragment fragment = new OneTapBoostFragment();
        return fragment;
    }

    private void rotateBoostIcon() {
        // Adds 360 to the current angle, so each spin is one full turn of one second from wherever
        // the last spin left off.
        ViewCompat.animate(binding.rotateIcon).rotation(binding.rotateIcon.getRotation() + 360).setDuration(1000).setInterpolator(new LinearInterpolator())
                .withEndAction(()->advanceAnimation())
                .start();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Preloading starts before the app load so the ad can be ready when the result appears.
        binding.nativeAdView.preloadAd();

        useCase.execute(new DisposableObserver<List<RunningAppModel>>() {
            @Override
            public void onNext(List<RunningAppModel> runningAppModels) {
                // addAll appends, so every onNext batch counts toward the total.
                runningApps.addAll(runningAppModels);

            }

            @Override
            public void onComplete() {
                appsLoaded = true;
                // Recorded only on completion, so later opens take the short path in
                // onViewCreated.
                SelectionStore.markOptimized("phone_booster");
            }

            @Override
            public void onError(Throwable e) {
                // A failed load ends the wait with the apps found so far, but records nothing.
                appsLoaded = true;
            }
        }, null);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_one_tap_boost, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (binding != null){
                // Dropping the ad callback releases the listener that references binding.
                binding.nativeAdView.setCallback(null);
                binding.effectView.clearAnimation();
                binding.rotateIcon.clearAnimation();
                binding.resultLayout.clearAnimation();
            }

            if (scaleAnimation != null){
                scaleAnimation.cancel();
                scaleAnimation = null;
            }
            if (pulseAnimation != null){
                pulseAnimation.cancel();
                pulseAnimation = null;
            }
            if (rotateAnimation != null){
                rotateAnimation.cancel();
                rotateAnimation = null;
            }

            if (useCase != null){
                useCase.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Any stop, whether to the background or to another screen, closes the whole activity;
            // a null activity throws here and is recorded.
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bounds of the launcher item that sent the intent, or null when the sender gave none.
        Rect startBounds = getActivity().getIntent().getSourceBounds();
        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) binding.boostIcon.getLayoutParams();
        if (startBounds != null) {
            // Place the icon where the launcher shortcut was tapped
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                logoParams.setMarginStart(startBounds.left);
            }else {
                logoParams.leftMargin = startBounds.left;
            }
            logoParams.topMargin = startBounds.top;
            logoParams.width = startBounds.width();
            logoParams.height = startBounds.height();

            binding.boostIcon.setLayoutParams(logoParams);
        } else {
            //Set default positions
            logoParams.width = DensityUtil.dpToPx(getContext(), 96);
            logoParams.height = DensityUtil.dpToPx(getContext(), 96);
            // Without bounds the icon is a 96 dp square centred in the parent.
            logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            binding.boostIcon.setLayoutParams(logoParams);

        }
        // Keeps the icon from reacting to taps during the sequence.
        binding.boostIcon.setEnabled(false);

        binding.nativeAdView.setCallback(new NativeView.CallbackAdapter(){
            @Override
            public void onFirstShowAd() {
                binding.adContainer.setVisibility(View.VISIBLE);
            }
        });

        // Both result actions close the screen the same way.
        binding.setListener(new ActionListener() {
            @Override
            public void onPrimaryAction() {
                close();
            }
            @Override
            public void onSecondaryAction() {
                close();
            }
        });


        // A previous completed load skips the count: appsLoaded lets the spinning stop after four
        // turns, and memoryCounted skips the total and process kill.
        if (SelectionStore.isOptimized("phone_booster")){
            memoryCounted = true;
            appsLoaded = true;

        } else {

            memoryCounted = false;

        }

        // Starts the animation chain; the load started next in onActivityCreated runs alongside
        // it.
        showBoostIcon();
    }

    //region ActionListener
    public interface ActionListener{
        void onPrimaryAction();
        void onSecondaryAction();
    }
    //endregion ActionListener
}
