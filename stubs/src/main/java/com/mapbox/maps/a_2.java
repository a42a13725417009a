// Stand-in for the shared helper methods that the minifier moved into com.mapbox.maps (the class
// named a_2 in the app's code; the Mapbox Maps SDK is not served here): small string, map and
// inflater helpers that the app's code calls.
package com.mapbox.maps;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Map;

public final class a_2 {
  private a_2() {}

  /** The inflater of the parent's context; name is the parameter name for the null check. */
  public static LayoutInflater e(ViewGroup parent, String name) {
    if (parent == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    return LayoutInflater.from(parent.getContext());
  }

  /** Appends the value and the suffix, and gives the text built so far. */
  public static String l(String suffix, StringBuilder builder, boolean value) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }

  /** The element that many places from the end of the list (1: the last). */
  public static Object i(int fromEnd, java.util.List<?> list) {
    return list.get(list.size() - fromEnd);
  }

  /** Puts key1 -> value1 and key2 -> the error's message. */
  public static void B(Map<String, String> map, String key1, String value1, Throwable error, String key2) {
    map.put(key1, value1);
    map.put(key2, error.getMessage());
  }
}
