/*
 * Abstract binding for an author and product info layout. The constructor keeps the root
 * ConstraintLayout, a nested FavoriteItemBinding and the name, rating and price text views as
 * final fields, while author, subtitle and product stay mutable and subclasses supply the subtitle
 * and product setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.network.data.author.AuthorResponse;
import com.nordator.app.network.data.store.response.ProductFull;
import databinding.ViewDataBinding;

public abstract class AuthorInfoBinding extends ViewDataBinding {
   public static final int NO_FLAGS = 0;

   /**
    * This class declares no abstract setter for author, unlike subtitle and product, and the
    * constructor leaves it null.
    */
   public AuthorResponse author;
   public final FavoriteItemBinding authorBinding;
   public String subtitle;
   public final TextView nameText;
   public final ConstraintLayout rootLayout;
   public final TextView priceText;
   public final TextView ratingText;
   public ProductFull product;

   public AuthorInfoBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout, FavoriteItemBinding authorBinding, TextView nameText, TextView ratingText, TextView priceText) {
      super(bindingComponent, view, 1);
      this.rootLayout = rootLayout;
      this.authorBinding = authorBinding;
      this.nameText = nameText;
      this.ratingText = ratingText;
      this.priceText = priceText;
   }

   public abstract void setSubtitle(String subtitle);

   public abstract void setProduct(ProductFull product);
}
