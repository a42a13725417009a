// Stand-in for Freshchat's MessageFragment (Freshchat SDK, not served here): one part of a chat
// message, of a given fragment type.
package com.freshchat.consumer.sdk.beans.fragment;

public class MessageFragment {
  private final String fragmentType;

  public MessageFragment(String fragmentType) {
    this.fragmentType = fragmentType;
  }

  public String getFragmentType() {
    return fragmentType;
  }
}
