/*
 * Adds up to four page-change listeners to a ViewPager in a fixed order: before, then the wrapped
 * position callback, then after, then extra. The position callback needs only one method, so it is
 * wrapped in a SimpleOnPageChangeListener. Scroll and state events reach only the three full
 * listeners.
 */
package com.vellaria.speed.booster.binding;

import androidx.viewpager.widget.ViewPager;

/**
 * Binding adapters the binding classes call.
 */
public final class BindingAdapters {

    /**
     * Never instantiated; every member is static.
     */
    private BindingAdapters() {
    }

    /**
     * Puts the page listeners on the pager; the page-selected callback gets the new position.
     * Listeners passed as null are skipped.
     */
    public static void bindViewPager(ViewPager viewPager, ViewPager.OnPageChangeListener before,
                                     OnPageSelectedListener onPageSelected,
                                     ViewPager.OnPageChangeListener after, ViewPager.OnPageChangeListener extra) {
        if (before != null) {
            viewPager.addOnPageChangeListener(before);
        }
        if (onPageSelected != null) {
            // The wrapper overrides only page selection, and its scroll and state callbacks stay
            // empty. Nothing is removed first, so calling this twice on one pager adds every
            // listener a second time.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    onPageSelected.onPageSelected(position);
                }
            });
        }
        if (after != null) {
            viewPager.addOnPageChangeListener(after);
        }
        if (extra != null) {
            viewPager.addOnPageChangeListener(extra);
        }
    }

    /**
     * A one-method interface, so a lambda can receive just the new page index.
     */
    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
