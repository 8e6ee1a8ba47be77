// Stand-in for the AdMob SDK (play-services-ads), which the registry does not serve: no ad ever
// loads; every request reports "no fill".
package com.google.android.gms.ads;

/** The result of loading a full-screen ad. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
