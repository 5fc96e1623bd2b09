/*
 * Two nulls are equal, null and non-null are not, and otherwise a.equals(b) decides.
 */
package com.vellaria.speed.booster.util;

/** Null-safe equality for list diffs. */
public final class ItemDiffer {

    private ItemDiffer() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
