package com.vellaria.ad.event;

/** Posted on the bus once the ad SDK is initialised. */
public class AdInitEvent {
}
