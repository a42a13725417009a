// Stand-in for Mapbox's com.mapbox.common.TelemetryUtilsResponseCallback (mapbox-common, not
// served here): the outcome of a telemetry settings call.
package com.mapbox.common;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

public interface TelemetryUtilsResponseCallback {
  void run(Expected<String, None> result);
}
