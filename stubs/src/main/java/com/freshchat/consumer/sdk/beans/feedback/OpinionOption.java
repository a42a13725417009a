// Stand-in for Freshchat's OpinionOption (Freshchat SDK, not served here): one answer of an
// opinion poll, with its selected state.
package com.freshchat.consumer.sdk.beans.feedback;

public class OpinionOption {
  private final String label;
  private boolean selected;

  public OpinionOption(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
