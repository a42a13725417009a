// Stand-in for Freshchat's FAQ bean (Freshchat SDK, not served here): one article of the FAQ list.
package com.freshchat.consumer.sdk.beans;

public class FAQ {
  private final String id;
  private final String title;

  public FAQ(String id, String title) {
    this.id = id;
    this.title = title;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }
}
