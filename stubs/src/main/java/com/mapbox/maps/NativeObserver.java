// Stand-in for Mapbox's com.mapbox.maps.NativeObserver (Mapbox Maps SDK, not served here): only
// its handler of an error raised in an observer callback, which it rethrows on the main thread.
package com.mapbox.maps;

public final class NativeObserver {
  private NativeObserver() {}

  public static void a(Exception error) {
    throw new RuntimeException(error);
  }
}
