/*
 * Abstract binding that keeps a ButtonListener variable and final references to a material button
 * and an icon image, passing the view, 0 and the binding component to its superclass in that
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

import listeners.ButtonListener;

public abstract class ActionButtonBinding extends W1.x_2 {
   public ButtonListener listener;
   public final MaterialButton button;
   public final ImageView iconImage;

   public ActionButtonBinding(W1.f_2 bindingComponent, View view, ImageView iconImage, MaterialButton button) {
      super(view, 0, bindingComponent);
      this.button = button;
      this.iconImage = iconImage;
   }
}
