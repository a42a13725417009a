// Stand-in for Mapbox's com.mapbox.bindgen.CleanerService (mapbox-base, not served here): runs a
// clean-up action once its owner object has been collected.
package com.mapbox.bindgen;

import java.lang.ref.Cleaner;

public final class CleanerService {
  private static final Cleaner CLEANER = Cleaner.create();

  private CleanerService() {}

  public static void register(Object owner, Runnable cleanup) {
    CLEANER.register(owner, cleanup);
  }
}
