// Stand-in for Mapbox's com.mapbox.common.NetworkRestriction (mapbox-common, not served here):
// which networks a tile download may use.
package com.mapbox.common;

public enum NetworkRestriction {
  NONE,
  DISALLOW_EXPENSIVE,
  DISALLOW_ALL
}
