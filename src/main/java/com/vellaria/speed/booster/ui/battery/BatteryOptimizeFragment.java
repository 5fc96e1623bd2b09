/*
 * Steps through a list of battery-using apps one at a time, sliding each app's icon in and out
 * while a looping charge animation plays, then tells a callback that the run is over. Instances
 * come from newInstance, which stores the callback and list in plain fields. onCreateView binds
 * the views, and onActivityCreated then shows the total, starts the icon chain and starts the
 * Lottie animation. Each icon's exit animation advances the shared index and calls showNextApp
 * again, until the index passes the end and the callback fires. Toolbar navigation and system back
 * both lead to the host activity's exit tip.
 */
package com.vellaria.speed.booster.ui.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.airbnb.lottie.LottieAnimationView;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.ui.common.BackPressHandler;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BatteryOptimizeFragment extends Fragment implements BackPressHandler {


    /**
     * Fired by showNextApp once the index has passed the last app; with an empty list that happens
     * on the first call.
     */
    public interface Callback{
        void onFinished();
    }

    private Callback callback;

    private List<BatteryUsageModel> apps;


    private ImageView iconView;
    private TextView currentNumView;
    private TextView totalNumView;
    private LottieAnimationView chargeAnimation;

    private View rootView;
    /**
     * Position of the app being shown. Only the exit animation's end advances it, and nothing here
     * resets it.
     */
    private int index = 0;


    /**
     * Any failure while loading or starting the asset is printed and swallowed, so the icon
     * sequence carries on without the charge animation.
     */
    private void playChargeAnimation() {
        try {
            chargeAnimation.setAnimation("lottie/battery_optimize/charge.zip");
            chargeAnimation.playAnimation();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNextApp(){
        // An empty list fails the first test and goes straight to the callback, so no icon is
        // shown.
        if(apps.size() > 0 && index < apps.size()) {
            RunningAppModel model = apps.get(index);
            Glide.with(this)
                    .load(model.getApplicationInfo())
                    .apply(RequestOptions.centerCropTransform())
                    .into(iconView);
            // The counter is 1-based: index 0 shows "1", which sits beside the "/N" total, for
            // example "3" and "/7".
            currentNumView.setText(String.format(Locale.getDefault(), "%d", index+1));

            // animation
            Animation enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.trans_in_x);
            enterAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.trans_out_x);
                    // Holds the icon in place for 200 ms after it arrives, before it slides out.
                    exitAnim.setStartOffset(200);
                    exitAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The icon is hidden between apps; the next showNextApp call makes it
                            // visible again just before its enter animation.
                            iconView.setVisibility(View.GONE);
                            index++;
                            // This runs from an animation callback, not from inside the earlier
                            // call, so a long list does not deepen the stack.
                            showNextApp();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    iconView.startAnimation(exitAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Needed because the previous app's exit left the view GONE.
            iconView.setVisibility(View.VISIBLE);
            iconView.startAnimation(enterAnim);
        } else {
            if(callback != null){
                callback.onFinished();
            }
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * The callback and list are kept only in fields and not in the arguments bundle, so a fragment
     * the system recreates starts with a null list and no callback. A null list becomes an empty
     * one, so the callback fires as soon as the sequence starts.
     */
    public static BatteryOptimizeFragment newInstance(Callback callback, List<BatteryUsageModel> apps) {
        BatteryOptimizeFragment fragment = new BatteryOptimizeFragment();
        fragment.callback = callback;
        fragment.apps = apps;

        if(apps == null){
            fragment.apps = new ArrayList<>();
        }

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Covers the recreated-fragment case, where newInstance never ran and the field is null.
        if(apps == null){
            apps = Collections.emptyList();
        }
        // The total is written once, as "/N", before the first app appears.
        totalNumView.setText(String.format(Locale.getDefault(), "/%d", apps.size()));
        // Depends on onCreateView having already bound iconView and the text views.
        showNextApp();
        playChargeAnimation();
    }

    @Override
    public boolean onBackPressed() {
        if(getActivity() instanceof OptimizeActivity) {
            ((OptimizeActivity)getActivity()).showOptimizeExitTip();
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_battery_optimize, container, false);
        iconView = rootView.findViewById(R.id.imgIcon);
        currentNumView = rootView.findViewById(R.id.txtCurrentNum);
        totalNumView = rootView.findViewById(R.id.txtTotalNum);
        chargeAnimation = rootView.findViewById(R.id.lottie_charge);

        Toolbar toolbar = rootView.findViewById(R.id.tool_bar);
        // Toolbar navigation goes through the same path as system back, so both show the exit tip
        // rather than leaving.
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when the view was never created. Cancelling stops the Lottie playback when the
        // fragment goes away.
        if(chargeAnimation != null){
            chargeAnimation.cancelAnimation();
        }
    }
}
