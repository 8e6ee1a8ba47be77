// Stand-in for the Sensors Analytics SDK, which the registry does not serve.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

/** The SDK's entry point; each call is accepted and nothing is sent. */
public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public void track(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void profileSetOnce(JSONObject properties) {
    }

    public void identify(String distinctId) {
    }

    public void login(String loginId) {
    }

    public void logout() {
    }

    public void flush() {
    }
}
