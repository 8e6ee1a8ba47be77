// Stand-in for the Sensors Analytics SDK, which the registry does not serve.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/** Gives the properties added to every event at the time it is tracked. */
public interface SensorsDataDynamicSuperProperties {

    JSONObject getDynamicSuperProperties();
}
