/* Stand-in for Google Mobile Ads (play-services-ads): only the members the app calls; no network. */
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        // Fixed value; the real one names the adapter that served the ad.
        return "stand-in";
    }
}
