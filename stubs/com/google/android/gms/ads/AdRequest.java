/* Stand-in for Google Mobile Ads (play-services-ads): only the members the app calls; no network. */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
