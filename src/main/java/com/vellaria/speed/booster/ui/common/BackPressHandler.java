/*
 * BaseActivity asks visible fragments of this type before its default Back.
 */
package com.vellaria.speed.booster.ui.common;

/** A fragment that handles Back itself; returns true when it did. */
public interface BackPressHandler {
    boolean onBackPressed();
}
