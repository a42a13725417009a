// Stand-in for UXCam's session-recording SDK (com.uxcam:uxcam), which no registry here serves.
// Recording and uploading need UXCam's service, which can't be had: this keeps the configuration,
// the user identity and properties in memory and counts the sessions started (none is uploaded).
package com.uxcam;

import com.uxcam.datamodel.UXConfig;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UXCam {
  private static UXConfig config;
  private static String userIdentity;
  private static final Map<String, String> userProperties = new LinkedHashMap<>();
  private static int sessionsStarted;

  private UXCam() {}

  /** Starts a session with the given configuration. */
  public static synchronized void startWithConfiguration(UXConfig configuration) {
    if (configuration == null) throw new IllegalArgumentException("UXConfig is null");
    config = configuration;
    sessionsStarted++;
  }

  /** Sessions recorded and not yet uploaded: the stand-in uploads none. */
  public static synchronized int pendingUploads() {
    return sessionsStarted;
  }

  public static synchronized void setUserIdentity(String identity) {
    userIdentity = identity;
  }

  public static synchronized void setUserProperty(String key, String value) {
    userProperties.put(key, value);
  }

  public static synchronized UXConfig getConfig() {
    return config;
  }

  public static synchronized String getUserIdentity() {
    return userIdentity;
  }

  public static synchronized Map<String, String> getUserProperties() {
    return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
  }
}
