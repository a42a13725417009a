// Stand-in for Freshchat's StyleUtils (Freshchat SDK, not served here): applies the text
// appearance that a theme attribute points at.
package com.freshchat.consumer.sdk.common;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public final class StyleUtils {
  private StyleUtils() {}

  public static void applyTextStyle(Context context, TextView textView, int styleAttr) {
    TypedValue value = new TypedValue();
    if (context.getTheme().resolveAttribute(styleAttr, value, true) && value.resourceId != 0) {
      textView.setTextAppearance(value.resourceId);
    }
  }
}
