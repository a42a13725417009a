// Stand-in for Freshchat's QuickReplyButtonFragment (Freshchat SDK, not served here): a message
// part that offers a quick-reply button with a label.
package com.freshchat.consumer.sdk.beans.fragment;

public class QuickReplyButtonFragment extends MessageFragment {
  private final String label;

  public QuickReplyButtonFragment(String label) {
    super("quick_reply_button");
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
