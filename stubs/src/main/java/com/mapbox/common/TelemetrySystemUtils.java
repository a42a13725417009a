// Stand-in for Mapbox's com.mapbox.common.TelemetrySystemUtils (mapbox-common, not served here):
// the date format of telemetry events.
package com.mapbox.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TelemetrySystemUtils {
  private TelemetrySystemUtils() {}

  /** ISO 8601 in UTC with milliseconds, e.g. 2024-01-31T10:15:30.000Z; null means now. */
  public static String generateCreateDateFormatted(Date date) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(date == null ? new Date() : date);
  }
}
