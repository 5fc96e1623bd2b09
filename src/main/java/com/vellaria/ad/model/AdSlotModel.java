/*
 * Value object for one slot, pairing its AdMob and Facebook ad unit ids in a nested holder.
 */
package com.vellaria.ad.model;

/**
 * One ad slot of the slot configuration: the ad unit ids it loads.
 */
public class AdSlotModel {

    public AdIds adIds;

    public AdSlotModel(String admobId, String fbId) {
        adIds = new AdIds();
        adIds.admobId = admobId;
        adIds.fbId = fbId;
    }

    public static class AdIds {
        public String admobId;
        public String fbId;
    }
}
