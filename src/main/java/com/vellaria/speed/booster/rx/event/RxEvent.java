/*
 * Immutable bus message holding an int type; instances come only from of(), since the constructor
 * is private.
 */
package com.vellaria.speed.booster.rx.event;

/**
 * A bus event of a type: 2 closes the clean flow, 3 says the notification bar was switched on.
 */
public class RxEvent {

    public final int type;

    private RxEvent(int type) {
        this.type = type;
    }

    public static RxEvent of(int type) {
        return new RxEvent(type);
    }
}
