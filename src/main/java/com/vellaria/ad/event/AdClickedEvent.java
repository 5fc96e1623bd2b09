/*
 * Immutable event carrying the id of a clicked ad; getEvent is a plain factory.
 */
package com.vellaria.ad.event;

public class AdClickedEvent {

    public final String adId;

    public AdClickedEvent(String adId) {
        this.adId = adId;
    }

    public static AdClickedEvent getEvent(String adId) {
        return new AdClickedEvent(adId);
    }
}
