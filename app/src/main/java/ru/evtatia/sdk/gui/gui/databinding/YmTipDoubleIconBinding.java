/*
 * Inflates the ym_tip_double_icon layout, a ConstraintLayout root with a message view and left and
 * right icon containers, and binds the three children to typed fields. The one-argument inflate
 * delegates to the three-argument one with a null parent and no attaching. Both then bind on the
 * inflated root, which getRoot returns as a ConstraintLayout.
 */
package ru.evtatia.sdk.gui.gui.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.evtatia.sdk.gui.gui.R;
import ru.evtatia.sdk.gui.widget.text.TextBodyView;

public final class YmTipDoubleIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout leftIconContainer;

  @NonNull
  public final TextBodyView message;

  @NonNull
  public final FrameLayout rightIconContainer;

  private YmTipDoubleIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout leftIconContainer, @NonNull TextBodyView message,
      @NonNull FrameLayout rightIconContainer) {
    this.rootView = rootView;
    this.leftIconContainer = leftIconContainer;
    this.message = message;
    this.rightIconContainer = rightIconContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YmTipDoubleIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YmTipDoubleIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs. The optional
    // parent only supplies layout parameters, and addView attaches the root when asked.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.ym_tip_double_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks left_icon_container, message and right_icon_container in that order. For example, if
   * message is absent, the right container is never looked up and the exception names message's
   * id.
   */
  @NonNull
  public static YmTipDoubleIconBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.left_icon_container;
      FrameLayout leftIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftIconContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextBodyView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.right_icon_container;
      FrameLayout rightIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightIconContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when all three children were
      // found.
      return new YmTipDoubleIconBinding((ConstraintLayout) rootView, leftIconContainer, message,
          rightIconContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
