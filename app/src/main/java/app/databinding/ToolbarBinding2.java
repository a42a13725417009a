/*
 * Abstract binding base that keeps final references to a toolbar's layout, two image buttons and
 * title view. ToolbarBindingImpl extends it, and StoreDetailBinding receives it as its toolbar
 * include.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

/**
 * The constructor takes toolbarLayout first, then backButton, menuButton and titleText. Subclasses
 * must pass the views in that order.
 */
public abstract class ToolbarBinding2 extends ViewDataBinding {

   public final ImageButton backButton;

   public final ImageButton menuButton;
   public final ConstraintLayout toolbarLayout;
   public final TextView titleText;

   public ToolbarBinding2(DataBindingComponent bindingComponent, View view, ConstraintLayout toolbarLayout, ImageButton backButton, ImageButton menuButton, TextView titleText) {
      // StoreDetailBindingImpl.onFieldChange() treats a change on this binding as its local field
      // 1 and sets bit 2 for fieldId 0.
      super(bindingComponent, view, 0);
      this.toolbarLayout = toolbarLayout;
      this.backButton = backButton;
      this.menuButton = menuButton;
      this.titleText = titleText;
   }
}
