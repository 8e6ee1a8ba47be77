// Stand-in for the Sensors Analytics SDK, which the registry does not serve.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/** Implemented by screens that name themselves for screen-view events. */
public interface ScreenAutoTracker {

    String getScreenUrl();

    JSONObject getTrackProperties();
}
