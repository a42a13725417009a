// Stand-in for Freshchat's FreshchatNotificationConfig (Freshchat SDK, not served here): the
// settings of chat notifications, set in a chain.
package com.freshchat.consumer.sdk;

public final class FreshchatNotificationConfig {
  private boolean notificationSoundEnabled;
  private int priority;
  private String activityOnFinish;

  public FreshchatNotificationConfig setNotificationSoundEnabled(boolean enabled) {
    this.notificationSoundEnabled = enabled;
    return this;
  }

  public FreshchatNotificationConfig setPriority(int priority) {
    this.priority = priority;
    return this;
  }

  public FreshchatNotificationConfig launchActivityOnFinish(String activityClassName) {
    this.activityOnFinish = activityClassName;
    return this;
  }

  public boolean isNotificationSoundEnabled() {
    return notificationSoundEnabled;
  }

  public int getPriority() {
    return priority;
  }

  public String getActivityOnFinish() {
    return activityOnFinish;
  }
}
