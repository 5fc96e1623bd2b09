/*
 * Passes a CompoundButton's checked-state change on to an OnItemCheckedListener, adding the
 * integer id fixed at construction. One listener can then serve many buttons and still tell which
 * one changed.
 */
package com.vellaria.speed.booster.listener;

import android.widget.CompoundButton;

public final class IndexedCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final OnItemCheckedListener listener;
    final int sourceId;

    public IndexedCheckedChangeListener(OnItemCheckedListener listener, int id) {
        this.listener = listener;
        this.sourceId = id;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.onItemChecked(sourceId, buttonView, isChecked);
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int id, CompoundButton buttonView, boolean isChecked);
    }
}
