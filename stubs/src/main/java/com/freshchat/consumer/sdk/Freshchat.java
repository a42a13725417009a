// Stand-in for the Freshchat in-app chat SDK (com.github.freshdesk:freshchat-android), which no
// registry here serves. The chat service can't be had: this keeps the configuration, the user and
// the user properties in memory per process; showConversations opens no chat (none can be had)
// and only counts the requests.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Freshchat {
  private static Freshchat instance;
  private static int conversationRequests;

  private FreshchatConfig config;
  private FreshchatNotificationConfig notificationConfig;
  private FreshchatUser user = new FreshchatUser();
  private final Map<String, String> userProperties = new LinkedHashMap<>();

  private Freshchat() {}

  public static synchronized Freshchat getInstance(Context context) {
    if (context == null) throw new IllegalArgumentException("Context is null");
    if (instance == null) instance = new Freshchat();
    return instance;
  }

  public synchronized void init(FreshchatConfig config) {
    if (config == null || config.getAppId() == null || config.getAppKey() == null) {
      throw new IllegalArgumentException("Freshchat needs an app id and an app key");
    }
    this.config = config;
  }

  public synchronized FreshchatConfig getConfig() {
    return config;
  }

  public synchronized void setNotificationConfig(FreshchatNotificationConfig notificationConfig) {
    this.notificationConfig = notificationConfig;
  }

  public synchronized FreshchatNotificationConfig getNotificationConfig() {
    return notificationConfig;
  }

  public synchronized FreshchatUser getUser() {
    return user;
  }

  public synchronized void setUser(FreshchatUser user) {
    this.user = user == null ? new FreshchatUser() : user;
  }

  public synchronized void setUserProperties(Map<String, String> properties) {
    userProperties.putAll(properties);
  }

  public synchronized Map<String, String> getUserProperties() {
    return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
  }

  /** No chat service can be had here: the request is counted and logged. */
  public static synchronized void showConversations(Context context) {
    Freshchat chat = getInstance(context);
    conversationRequests++;
    Log.i("Freshchat", "stand-in: no chat service; conversations requested for "
        + chat.user.getFirstName());
  }

  public static synchronized int getConversationRequests() {
    return conversationRequests;
  }

  /** Forgets the user and the user properties. */
  public static synchronized void resetUser(Context context) {
    Freshchat chat = getInstance(context);
    chat.user = new FreshchatUser();
    chat.userProperties.clear();
  }
}
