/*
 * Inflates the ym_tip layout, a LinearLayout root holding an icon container and a message view,
 * and binds those two children to typed fields. Both inflate overloads end in bind on the freshly
 * inflated root, so after inflate, getRoot returns that LinearLayout whether or not it was added
 * to a parent.
 */
package ru.evtatia.sdk.gui.gui.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.evtatia.sdk.gui.gui.R;
import ru.evtatia.sdk.gui.widget.text.TextBodyView;

public final class YmTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final TextBodyView message;

  private YmTipBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout iconContainer,
      @NonNull TextBodyView message) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YmTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YmTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent,
    // which is what bind needs. The parent still supplies layout parameters, and attaching is done
    // by hand afterwards. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ym_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YmTipBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextBodyView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type passed to bind ends in a
      // ClassCastException here, even when both children were found.
      return new YmTipBinding((LinearLayout) rootView, iconContainer, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
