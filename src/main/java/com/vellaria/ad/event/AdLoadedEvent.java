/*
 * Immutable event carrying a slot id, an ad id and a load status, built directly or through
 * getEvent.
 */
package com.vellaria.ad.event;

/**
 * A native ad of a slot is ready (status 1: cached and fresh, 2: just loaded) or failed (4).
 */
public class AdLoadedEvent {

    public final String slotId;
    public final String adId;
    public final int status;

    public AdLoadedEvent(String slotId, String adId, int status) {
        this.slotId = slotId;
        this.adId = adId;
        this.status = status;
    }

    public static AdLoadedEvent getEvent(String slotId, String adId, int status) {
        return new AdLoadedEvent(slotId, adId, status);
    }
}
