/*
 * Binds the two text views of the ym_gui_item_vertical_data layout to typed fields: a
 * caption-style title and a body-style value. inflate attaches the layout's views into the given
 * parent and binds against that parent, so the parent becomes the root that getRoot returns.
 */
package ru.evtatia.sdk.gui.gui.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ru.evtatia.sdk.gui.gui.R;
import ru.evtatia.sdk.gui.widget.text.TextBodyView;
import ru.evtatia.sdk.gui.widget.text.TextCaption1View;

public final class YmGuiItemVerticalDataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextCaption1View title;

  @NonNull
  public final TextBodyView value;

  private YmGuiItemVerticalDataBinding(@NonNull View rootView, @NonNull TextCaption1View title,
      @NonNull TextBodyView value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Resolves title first and value second. If either is absent the search stops there, and the
   * thrown exception names the id that was not found; for example, a missing title means value is
   * never looked up.
   */
  @NonNull
  public static YmGuiItemVerticalDataBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.title;
      TextCaption1View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextBodyView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new YmGuiItemVerticalDataBinding(rootView, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static YmGuiItemVerticalDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nowhere to attach the views and nothing to bind against, so null
    // is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ym_gui_item_vertical_data, parent);
    return YmGuiItemVerticalDataBinding.bind(parent);
  }
}
