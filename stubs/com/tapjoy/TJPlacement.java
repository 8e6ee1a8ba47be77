// Stand-in for the Tapjoy offerwall SDK, which the registry does not serve.
package com.tapjoy;

/** A named offerwall placement. Without a connection a request fails and no content is ever ready. */
public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentAvailable() {
        return false;
    }

    public boolean isContentReady() {
        return false;
    }

    public void requestContent() {
        if (listener != null) {
            listener.onRequestFailure(this, new TJError(-1, "Tapjoy is not connected"));
        }
    }

    public void showContent() {
    }
}
