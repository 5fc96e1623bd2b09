/*
 * Plays a launch sequence for one app package, then opens that package and calls close().
 * onActivityCreated either shows an interstitial ad first and resumes in onInterstitialAdClosed,
 * or goes straight to scheduleLaunch. Four start icons then fly one after another into the app
 * icon, each starting 300 ms after the one before. The first flight to finish reveals the launch
 * container and starts the icon, background and name animations. The end of the name animation
 * launches the package, and onBackPressed returns true during the whole sequence.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.InterstitialAdCallback;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.FragmentGameLaunchBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.common.AnimationListenerAdapter;
import com.vellaria.speed.booster.ui.common.BackPressHandler;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.DensityUtil;
import com.vellaria.speed.booster.util.ThreadUtils;

public class GameLaunchFragment extends BaseFragment implements Injectable, BackPressHandler, InterstitialAdCallback {

    private FragmentGameLaunchBinding binding;

    private static final String KEY_PACKAGE_NAME = "package_name";

    private String packageName;
    /**
     * Index, 0 to 3, of the start icon that flies next; advanceFlyStep raises it to 4, where the
     * chain stops.
     */
    private int flyStep = 0;
    /**
     * Lets only the first finished flight start playLaunchAnimations; later flights just hide
     * their icon.
     */
    private boolean firstFly = true;
    /**
     * Set only on the ad path, so onInterstitialAdClosed schedules the launch only when the
     * sequence was paused for the ad.
     */
    private boolean adShown = false;

    /**
     * The first icon flies 700 ms after this call: 500 ms here plus 200 ms in
     * scheduleFlyAnimation. Nothing happens if the view binding does not exist yet or the fragment
     * is detached.
     */
    private void scheduleLaunch() {
        if (binding == null) { return; }
        if (!isDetached()) {
            ThreadUtils.postDelayed(()->{ scheduleFlyAnimation();}, 500);
        }
    }

    private void scheduleFlyAnimation() {
        if (binding == null) { return; }
        ThreadUtils.postDelayed(()->{startFlyAnimation();}, 200);
    }

    /**
     * Moves startIcon so its top-left corner, pinned by the 0,0 pivot, lands at the centre of
     * target. Example: the icon at window x 40 and a target at x 300 that is 100 wide give
     * translationXBy 300 - 40 + 50 = 310, using integer halving.
     */
    private void flyIconToTarget(View startIcon, View target) {
        if (binding == null) { return; }
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        //整个布局的相对位置
        startIcon.getLocationInWindow(startLoc);
        //目标图片的相对位置
        target.getLocationInWindow(endLoc);

        startIcon.setPivotX(0f);
        startIcon.setPivotY(0f);

        ViewCompat.animate(startIcon)
                .translationXBy(endLoc[0] - startLoc[0] + (target.getRight() - target.getLeft()) /2)
                .translationYBy(endLoc[1] - startLoc[1] + (target.getBottom() - target.getTop()) /2)
                .setDuration(650)
                .withStartAction(()->{scheduleNextStep();})
                .withEndAction(()->{hideStartView(startIcon);})
                .start();
    }

    private void advanceFlyStep() {
        flyStep++;
        // Four start icons mean steps 0 to 3 fly; reaching 4 ends the chain.
        if (flyStep < 4) {
            scheduleFlyAnimation();
        }
    }

    private void scheduleNextStep() {
        ThreadUtils.postDelayed(()->{advanceFlyStep();}, 100);
    }

    /**
     * Runs when a flight ends: the finished icon is hidden, and only the first one to finish
     * starts the launch animations.
     */
    private void hideStartView(View startIcon) {
        if (!isDetached()) {
            startIcon.setVisibility(View.GONE);
            if (firstFly) {
                playLaunchAnimations();
                firstFly = false;
            }
        }
    }

    private void startFlyAnimation() {
        if (isDetached()) { return; }
        // A step outside 0 to 3 does nothing.
        switch (flyStep) {
            case 0:
                flyIconToTarget(binding.startIcon0, binding.appIcon);
                break;
            case 1:
                flyIconToTarget(binding.startIcon1, binding.appIcon);
                break;
            case 2:
                flyIconToTarget(binding.startIcon2, binding.appIcon);
                break;
            case 3:
                flyIconToTarget(binding.startIcon3, binding.appIcon);
                break;

        }
    }

    public GameLaunchFragment() {
    }

    /**
     * The package name travels in the fragment arguments, so onCreate can read it back even after
     * the system recreates the fragment.
     */
    public static GameLaunchFragment newInstance(String packageName) {

        Bundle args = new Bundle();

        GameLaunchFragment fragment = new GameLaunchFragment();
        fragment.setArguments(args);
        args.putString(KEY_PACKAGE_NAME, packageName);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // canShowNoLimit picks the path. For the ad, the fragment registers as callback and the
        // launch waits until the ad closes; otherwise the flights are scheduled at once.
        if (BidIntersAdManager.getInstance().canShowNoLimit()) {
            adShown = true;
            BidIntersAdManager.getInstance().addInterstitialCallback(this);
            BidIntersAdManager.getInstance().showIntersAdNoLimit(getActivity(), "game_launcher");
        } else {
            scheduleLaunch();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, so a fragment the system recreates keeps its package.
        packageName = getArguments().getString(KEY_PACKAGE_NAME);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentGameLaunchBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Starts the icon and background animations together. When the background ends, the name moves
     * to rest and fades in over 500 ms, waits 500 ms, then plays its own animation; 200 ms after
     * that ends, the package is launched.
     */
    private void playLaunchAnimations() {
        binding.launchContainer.setVisibility(View.VISIBLE);
        if (binding == null || getContext() == null) { return; }

        Animation appNameAnim = AnimationUtils.loadAnimation(getContext(), R.anim.app_name_trans);
        Animation bgAnim = AnimationUtils.loadAnimation(getContext(), R.anim.game_bg_scale);
        Animation iconAnim = AnimationUtils.loadAnimation(getContext(), R.anim.icon_rotation);

        appNameAnim.setAnimationListener(new AnimationListenerAdapter(){
            private void launchAndFinish() {
                // Opens the package read in onCreate, then closes this fragment.
                DensityUtil.launchApp(getContext(), packageName);
                GameLaunchFragment.this.close();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skipped once the fragment has left its activity, also during the 200 ms wait, so
                // a fragment that has left never launches the package.
                ThreadUtils.postDelayed(()->{ if (isAdded()) { launchAndFinish(); } }, 200);
            }
        });

        iconAnim.setAnimationListener(new AnimationListenerAdapter(){
            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        bgAnim.setAnimationListener(new AnimationListenerAdapter(){
            private void animateName(Animation appNameAnim) {
                binding.appName.startAnimation(appNameAnim);
            }

            private void scheduleNameAnimation(Animation appNameAnim) {
                if (!isDetached()) {
                    ThreadUtils.postDelayed(()->{animateName(appNameAnim);},500);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Animates to translationY 0 and alpha 1, so wherever the layout placed the name,
                // it ends at rest and fully visible.
                ViewCompat.animate(binding.appName)
                        .translationY(0f)
                        .alpha(1f)
                        .setDuration(500)
                        .setInterpolator(new LinearInterpolator())
                        .withEndAction(()->{scheduleNameAnimation(appNameAnim);})
                        .start();
            }
        });

        binding.appIcon.startAnimation(iconAnim);
        binding.launchContainer.startAnimation(bgAnim);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // load app info
        try {
            // Fills in the label and the icon, using ic_others as the placeholder while the icon
            // loads. If the package is not found, the exception is printed, the name and icon keep
            // their layout values, and the sequence still runs.
            PackageManager packageManager = getActivity().getPackageManager();
            ApplicationInfo info = getActivity().getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            binding.appName.setText(info.loadLabel(packageManager));

            Glide.with(this)
                    .load(info)
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_others))
                    .into(binding.appIcon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the ad manager singleton so a later ad close no longer calls this
        // fragment.
        BidIntersAdManager.getInstance().removeInterstitialCallback(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks each back press as handled for the whole launch sequence.
        return true;
    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdFailed() {

    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdClosed() {
        // Resumes the sequence that the ad path paused in onActivityCreated.
        if (adShown) {
            scheduleLaunch();
        }
    }
}
