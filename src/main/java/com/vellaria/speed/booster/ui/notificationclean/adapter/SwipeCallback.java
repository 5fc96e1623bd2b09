/*
 * Forwards left and right swipes to NotificationAdapter.onSwiped, with dragging turned off.
 */
package com.vellaria.speed.booster.ui.notificationclean.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a row left or right removes it.
 */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    private final NotificationAdapter adapter;

    public SwipeCallback(NotificationAdapter adapter) {
        // The drag flags are 0, so rows cannot be moved.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Never reorders rows.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The holder's current adapter position picks the row to drop.
        adapter.onSwiped(viewHolder.getAdapterPosition());
    }
}
