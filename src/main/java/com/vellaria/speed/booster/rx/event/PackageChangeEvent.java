/*
 * Immutable bus message that carries a numeric type and the package it concerns; receivers branch
 * on the type.
 */
package com.vellaria.speed.booster.rx.event;

/**
 * A package changed: type 0 asks to open its details page.
 */
public class PackageChangeEvent {

    public final int type;
    public final String packageName;

    public PackageChangeEvent(int type, String packageName) {
        this.type = type;
        this.packageName = packageName;
    }
}
