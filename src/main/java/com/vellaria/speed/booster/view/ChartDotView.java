/*
 * Plots a series of percentages as dots joined by straight lines across the whole width, redrawn
 * whenever setData replaces the series.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of dots: one per value (a percent, 0 to 100), oldest on the left.
 */
public class ChartDotView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Replaced on each setData and never changed in place by this class; it is a copy, so later
     * changes to the caller's list do not show.
     */
    private List<Integer> data = new ArrayList<>();

    public ChartDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3F5FD8"));
        paint.setStrokeWidth(4f);
    }

    public void setData(List<Integer> data) {
        this.data = new ArrayList<>(data);
        invalidate();
    }

    public List<Integer> getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = data.size();
        if (count == 0) {
            return;
        }
        // Spreads the points so the first sits at x = 0 and the last at the right edge; with a
        // single value the step is 0 and its dot is drawn at the left edge.
        float step = count > 1 ? getWidth() / (float) (count - 1) : 0;
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < count; i++) {
            float x = i * step;
            // Values are clamped to 0..100 and inverted so that 100 sits at the top: a height of
            // 200 and a value of 25 give y = 200 × 0.75 = 150.
            float y = getHeight() * (1 - Math.max(0, Math.min(100, data.get(i))) / 100f);
            canvas.drawCircle(x, y, 5f, paint);
            // Each segment joins the previous point to this one, so n values draw n − 1 lines.
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
