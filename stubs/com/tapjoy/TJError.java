// Stand-in for the Tapjoy offerwall SDK, which the registry does not serve.
package com.tapjoy;

/** Why a placement request failed. */
public class TJError {

    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
