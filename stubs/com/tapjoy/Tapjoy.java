// Stand-in for the Tapjoy offerwall SDK, which the registry does not serve.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

/** The SDK's entry point. It never connects: connect reports a failure and no offers load. */
public final class Tapjoy {

    private Tapjoy() {
    }

    public static void setActivity(Activity activity) {
    }

    public static void setDebugEnabled(boolean enable) {
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags,
            TJConnectListener listener) {
        if (listener != null) {
            listener.onConnectFailure();
        }
    }

    public static boolean isConnected() {
        return false;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
