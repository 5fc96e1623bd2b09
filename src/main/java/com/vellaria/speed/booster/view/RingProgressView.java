/*
 * Draws a full track and, over it, an arc whose sweep follows the shown value. setProgress stores
 * a clamped target and shows it at once, while startProgressAnimation replays the fill from 0 up
 * to that target. The animation reads progress when it starts, so setProgress must come first.
 * Colour and start angle can change at any time and apply on the next draw.
 */
package com.vellaria.speed.booster.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from its start angle to a percent (0 to 100).
 */
public class RingProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * The target percent, always within 0..100 after setProgress.
     */
    private int progress;
    /**
     * The percent actually drawn; it equals progress except while the animation runs.
     */
    private float shown;
    /**
     * Angles follow Canvas, where 0 is three o'clock and positive is clockwise, so −90 starts the
     * fill at twelve o'clock.
     */
    private int startAngle = -90;

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ten density-independent pixels converted to pixels and shared by both paints, so the arc
        // exactly covers the track.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{trackPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setColor(Color.parseColor("#E3E7F2"));
        progressPaint.setColor(Color.parseColor("#3F5FD8"));
    }

    public void setFinishedStrokeColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped, so 150 shows as a full ring and −5 as an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        shown = this.progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Fills the ring from empty up to the progress. */
    public void startProgressAnimation() {
        // Each frame sets shown and redraws; over 800 ms a progress of 60 sweeps the arc from
        // nothing to 216 degrees.
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            shown = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on the oval's outline, so insetting by half its width keeps the
        // whole ring inside the view.
        float inset = trackPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // The sweep is 3.6 degrees per percent: a shown value of 25 gives 90 degrees.
        canvas.drawArc(oval, startAngle, 360 * shown / 100f, false, progressPaint);
    }
}
