/*
 * Stand-in for the com.fiverate rating dialog, which no package registry serves. Written from
 * FiveRateTipDialogFragment's calls: five stars, then a second question. One to four stars ask
 * for feedback, five stars ask for a store rating; the close button closes.
 */
package com.fiverate;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateImeDialog extends Dialog {

    public interface OnRateListener {
        void onFeedback(int stars);

        void onFeedbackDeclined();

        void onGoToStore();

        void onStoreDeclined();

        void onClose();
    }

    private final TextView question;
    private final Button yes;
    private final Button no;
    private int stars;

    private RateImeDialog(Context context, OnRateListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.setPadding(48, 48, 48, 48);
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        question = new TextView(context);
        question.setTextColor(0xFF222222);
        yes = new Button(context);
        yes.setText(android.R.string.ok);
        no = new Button(context);
        no.setText(android.R.string.cancel);
        Button close = new Button(context);
        close.setText("×");
        layout.addView(close);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(question);
        layout.addView(yes);
        layout.addView(no);
        setContentView(layout);
        showQuestion(false);
        close.setOnClickListener(v -> listener.onClose());
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> onRated((int) rating));
        yes.setOnClickListener(v -> {
            if (stars == 5) {
                listener.onGoToStore();
            } else {
                listener.onFeedback(stars);
            }
        });
        no.setOnClickListener(v -> {
            if (stars == 5) {
                listener.onStoreDeclined();
            } else {
                listener.onFeedbackDeclined();
            }
        });
    }

    public static RateImeDialog create(Context context, OnRateListener listener) {
        return new RateImeDialog(context, listener);
    }

    private void onRated(int rating) {
        stars = rating;
        question.setText(rating == 5 ? "Rate us on the store?" : "Tell us what to improve?");
        showQuestion(rating > 0);
    }

    private void showQuestion(boolean show) {
        int visibility = show ? android.view.View.VISIBLE : android.view.View.GONE;
        question.setVisibility(visibility);
        yes.setVisibility(visibility);
        no.setVisibility(visibility);
    }
}
