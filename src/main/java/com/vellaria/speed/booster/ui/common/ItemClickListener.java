/*
 * A single-method callback that takes one item of type T.
 */
package com.vellaria.speed.booster.ui.common;

public interface ItemClickListener<T> {
    void onItemClick(T item);
}
