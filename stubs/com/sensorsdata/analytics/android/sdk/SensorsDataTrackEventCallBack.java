// Stand-in for the Sensors Analytics SDK, which the registry does not serve.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/** Decides whether an event is sent: false drops it. */
public interface SensorsDataTrackEventCallBack {

    boolean onTrackEvent(String eventName, JSONObject eventProperties);
}
