// Stand-in for UXCam's com.uxcam.datamodel.UXConfig (UXCam SDK, not served here): the app key a
// session is started with, made through its Builder.
package com.uxcam.datamodel;

public final class UXConfig {
  public final String appKey;

  public UXConfig(Builder builder) {
    this.appKey = builder.appKey;
  }

  public String getAppKey() {
    return appKey;
  }

  public static final class Builder {
    final String appKey;

    public Builder(String appKey) {
      if (appKey == null || appKey.isEmpty()) throw new IllegalArgumentException("UXCam app key is empty");
      this.appKey = appKey;
    }

    public UXConfig build() {
      return new UXConfig(this);
    }
  }
}
