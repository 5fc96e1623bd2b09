/*
 * Passes a View click on to an OnItemClickListener, adding the integer id fixed at construction,
 * so one handler can tell many views apart.
 */
package com.vellaria.speed.booster.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    final OnItemClickListener listener;
    final int sourceId;

    public IndexedClickListener(OnItemClickListener listener, int id) {
        this.listener = listener;
        this.sourceId = id;
    }

    @Override
    public  void onClick(View v) {
        listener.onItemClicked(sourceId, v);
    }

    public interface OnItemClickListener {
        void onItemClicked(int id, View v);
    }
}
