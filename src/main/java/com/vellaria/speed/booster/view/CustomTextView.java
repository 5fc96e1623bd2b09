/*
 * Adds nothing to AppCompatTextView; only the constructor with context and attributes exists, the
 * one layout inflation uses.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
