// Stand-in for the AdMob SDK (play-services-ads), which the registry does not serve: no ad ever
// loads; every request reports "no fill".
package com.google.android.gms.ads;

/** Events of a banner or of an ad loader. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
