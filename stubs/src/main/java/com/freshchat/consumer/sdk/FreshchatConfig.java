// Stand-in for Freshchat's FreshchatConfig (Freshchat SDK, not served here): app id, app key and
// the domain of the chat service.
package com.freshchat.consumer.sdk;

public final class FreshchatConfig {
  private final String appId;
  private final String appKey;
  private String domain;

  public FreshchatConfig(String appId, String appKey) {
    this.appId = appId;
    this.appKey = appKey;
  }

  public String getAppId() {
    return appId;
  }

  public String getAppKey() {
    return appKey;
  }

  public String getDomain() {
    return domain;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }
}
