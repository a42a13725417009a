// Stand-in for Mapbox's com.mapbox.common.core.module.CommonSingletonModuleProvider (mapbox-common,
// not served here): the shared native-library loader and logger of the SDK.
package com.mapbox.common.core.module;

import android.util.Log;

public final class CommonSingletonModuleProvider {
  private static final LibraryLoader LOADER = new LibraryLoader();
  private static final Logger LOGGER = new Logger();

  private CommonSingletonModuleProvider() {}

  public static LibraryLoader getLoaderInstance() {
    return LOADER;
  }

  public static Logger getLoggerInstance() {
    return LOGGER;
  }

  public static final class LibraryLoader {
    /** Loads the native library when it is on the library path; the stand-in has none, so a
     *  missing library is logged instead of stopping the start. */
    public void load(String name) {
      try {
        System.loadLibrary(name);
      } catch (UnsatisfiedLinkError e) {
        Log.w("MapboxLoader", "native library " + name + " is not here: " + e.getMessage());
      }
    }
  }

  public static final class Logger {
    public void d(Object tag, Object message, String module) { Log.d(String.valueOf(tag), String.valueOf(message)); }
    public void i(Object tag, Object message, String module) { Log.i(String.valueOf(tag), String.valueOf(message)); }
    public void w(Object tag, Object message, String module) { Log.w(String.valueOf(tag), String.valueOf(message)); }
    public void e(Object tag, Object message, String module) { Log.e(String.valueOf(tag), String.valueOf(message)); }
  }
}
