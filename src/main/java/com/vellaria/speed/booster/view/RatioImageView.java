/*
 * Lets the image view measure normally and then overrides only its height.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image as tall as half its width (a banner).
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height becomes half the measured width whatever height spec the parent gave, with
        // integer division: 1080 and 1081 pixels wide both give 540.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / 2);
    }
}
