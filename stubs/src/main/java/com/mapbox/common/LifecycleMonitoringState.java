// Stand-in for Mapbox's com.mapbox.common.LifecycleMonitoringState (mapbox-common, not served
// here): whether app lifecycle monitoring runs.
package com.mapbox.common;

public enum LifecycleMonitoringState {
  STARTED,
  STOPPED
}
