// Stand-in for the Tapjoy offerwall SDK, which the registry does not serve.
package com.tapjoy;

/** Told how Tapjoy.connect ended. */
public interface TJConnectListener {

    void onConnectSuccess();

    void onConnectFailure();
}
