/*
 * Immutable bus message that carries only a numeric type code.
 */
package com.vellaria.speed.booster.rx.event;

/**
 * A permission event: type 0 says a permission the tools need is missing.
 */
public class PermissionEvent {

    public final int type;

    public PermissionEvent(int type) {
        this.type = type;
    }
}
