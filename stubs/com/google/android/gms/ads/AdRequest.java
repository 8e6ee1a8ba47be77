// Stand-in for the AdMob SDK (play-services-ads), which the registry does not serve: no ad ever
// loads; every request reports "no fill".
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing here. */
public class AdRequest {

    /** The error code of a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
