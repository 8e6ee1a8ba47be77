// Stand-in for the Sensors Analytics SDK, which the registry does not serve.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a method that carries the SDK's tracking calls. */
@Retention(RetentionPolicy.CLASS)
public @interface SensorsDataInstrumented {
}
