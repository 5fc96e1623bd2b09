/*
 * Adapts a BindingAdapters.OnPageSelectedListener callback into an OnPageIndexListener call that
 * also carries the integer id given at construction. One handler can then serve several pagers.
 */
package com.vellaria.speed.booster.listener;

import com.vellaria.speed.booster.binding.BindingAdapters;

public final class IndexedPageListener implements BindingAdapters.OnPageSelectedListener {

    final OnPageIndexListener listener;
    final int sourceId;

    public IndexedPageListener(OnPageIndexListener listener, int id) {
        this.listener = listener;
        this.sourceId = id;
    }

    @Override
    public void onPageSelected(int position) {
        listener.onPageIndexSelected(sourceId, position);
    }

    public interface OnPageIndexListener {
        void onPageIndexSelected(int id, int position);
    }
}
