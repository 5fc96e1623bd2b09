/*
 * Image view that starts an endless scale pulse when attached and stops it when detached. Each
 * attach builds a new animation, so reattaching restarts the pulse from the beginning.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that pulses gently while it is shown, to draw the eye to an ad or offer.
 */
public class AnimatedImageView extends AppCompatImageView {

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Grows from full size to 110% around its own centre, so it swells evenly on all sides.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        // Reverse mode with infinite repeats plays 600 ms out and 600 ms back, one full pulse
        // every 1.2 s.
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before the superclass detaches, so the animation does not stay set on a view
        // that has left the screen.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
