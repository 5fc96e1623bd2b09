/*
 * Shows the freed size from its arguments under an icon that turns once every 600 ms, and after
 * DURATION calls the callback given to newInstance. Back never leaves this screen: it raises the
 * host's exit dialog when the host is an OptimizeActivity and is swallowed otherwise.
 */
package com.vellaria.speed.booster.ui.clean;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.common.BackPressHandler;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;
import com.vellaria.speed.booster.util.ThreadUtils;

/**
 * The clean animation: the freed size under a spinning icon for two seconds, then the callback.
 */
public class CleanOptimizeFragment extends BaseFragment implements BackPressHandler {

    private static final String KEY_SIZE = "key_size";
    private static final long DURATION = 2000;

    /**
     * Set only by newInstance and not saved with the state, so a fragment recreated by the system
     * has no callback; the delayed call checks for that.
     */
    private Callback callback;

    public interface Callback {
        void onFinished();
    }

    public static CleanOptimizeFragment newInstance(long size, Callback callback) {
        CleanOptimizeFragment fragment = new CleanOptimizeFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_SIZE, size);
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_clean_optimize, container, false);
        ((TextView) root.findViewById(R.id.tv_size)).setText(
                Formatter.formatFileSize(getContext(), requireArguments().getLong(KEY_SIZE)));
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(600);
        spin.setRepeatCount(Animation.INFINITE);
        root.findViewById(R.id.img_clean).startAnimation(spin);
        // Posted once per created view. isAdded skips the callback if the fragment was removed
        // during the wait.
        ThreadUtils.postDelayed(() -> {
            if (isAdded() && callback != null) {
                callback.onFinished();
            }
        }, DURATION);
        return root;
    }

    /**
     * Always returns true, so BaseActivity never runs its default Back while this fragment is
     * visible.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() instanceof OptimizeActivity) {
            ((OptimizeActivity) getActivity()).showOptimizeExitTip();
        }
        return true;
    }
}
