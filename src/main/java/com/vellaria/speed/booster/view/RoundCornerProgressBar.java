/*
 * Draws a rounded track over the whole view and a rounded fill over the same rectangle, cut short
 * at the right. setProgress clamps against the maximum in force at that moment, so setMaxValue
 * should come first when both change.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat progress bar with round ends, filled from the left by a value up to its maximum (100 unless set).
 */
public class RoundCornerProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Kept within 0..maxValue as it stood at the last setProgress call.
     */
    private float progress;
    private int maxValue = 100;

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E3E7F2"));
        progressPaint.setColor(Color.parseColor("#3F5FD8"));
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(maxValue, progress));
        invalidate();
    }

    /** The value a full bar stands for; 100 unless set. */
    public void setMaxValue(int maxValue) {
        // Zero or negative maxima become 1, which keeps the division in onDraw from being by zero.
        this.maxValue = Math.max(1, maxValue);
        invalidate();
    }

    public void setProgress(int progress) {
        // Widens to the float overload, so whole-number callers get the same clamping.
        setProgress((float) progress);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The fill's width is the progress share of the view's width: width 200, progress 30 and
        // maximum 60 give right = 100.
        rect.right = getWidth() * progress / maxValue;
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
