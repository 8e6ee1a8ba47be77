// Stand-in for the AdMob SDK (play-services-ads), which the registry does not serve: no ad ever
// loads; every request reports "no fill".
package com.google.android.gms.ads;

/** An error of loading or showing an ad. */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
