/*
 * Abstract binding for a card with two images. The constructor only stores the card view and the
 * left and right image views and declares no bound variables, leaving dirty tracking and binding
 * passes to a subclass such as ImageCardBindingImpl.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
   public static final int NO_FLAGS = 0;

   public final CardView cardView;
   public final ImageView leftImage;
   public final ImageView rightImage;

   public ImageCardBinding(DataBindingComponent bindingComponent, View view, ImageView leftImage, ImageView rightImage, CardView cardView) {
      super(bindingComponent, view, 0);
      this.leftImage = leftImage;
      this.rightImage = rightImage;
      this.cardView = cardView;
   }
}
