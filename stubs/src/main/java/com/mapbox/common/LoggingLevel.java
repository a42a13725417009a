// Stand-in for Mapbox's com.mapbox.common.LoggingLevel (mapbox-common, not served here): log
// levels, least severe first.
package com.mapbox.common;

public enum LoggingLevel {
  DEBUG,
  INFO,
  WARNING,
  ERROR
}
