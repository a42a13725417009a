// Stand-in for Mapbox's com.mapbox.bindgen.RecordUtils (mapbox-base, not served here): the text
// form of a record field in toString().
package com.mapbox.bindgen;

import java.util.Arrays;

public final class RecordUtils {
  private RecordUtils() {}

  public static String fieldToString(Object field) {
    if (field instanceof Object[]) return Arrays.deepToString((Object[]) field);
    if (field instanceof double[]) return Arrays.toString((double[]) field);
    if (field instanceof float[]) return Arrays.toString((float[]) field);
    if (field instanceof long[]) return Arrays.toString((long[]) field);
    if (field instanceof int[]) return Arrays.toString((int[]) field);
    if (field instanceof byte[]) return Arrays.toString((byte[]) field);
    if (field instanceof Double) {
      double d = (Double) field;
      // Whole numbers print without a fraction, others as Java prints them.
      return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
    return String.valueOf(field);
  }
}
