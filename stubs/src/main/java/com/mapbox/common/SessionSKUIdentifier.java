// Stand-in for Mapbox's com.mapbox.common.SessionSKUIdentifier (mapbox-common, not served here):
// the kinds of navigation billing session.
package com.mapbox.common;

public enum SessionSKUIdentifier {
  NAV2_SES_TRIP,
  NAV2_SES_FDTRIP
}
