/*
 * Abstract binding for a small product card. It holds a Product variable and final references to
 * seven text views, three image views and a rating bar, and ItemProductSmallBindingImpl reads the
 * product and fills these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.network.data.store.response.Product;
import databinding.ViewDataBinding;

/**
 * The constructor order differs from the field order, and subclasses must follow the constructor.
 * In ItemProductSmallBindingImpl the names do not match what is shown: categoryText shows the rating,
 * and ticketText shows the price.
 */
public abstract class ItemProductSmallBinding extends ViewDataBinding {
   public static final int NO_FLAGS = 0;

   /**
    * Read at the start of each ItemProductSmallBindingImpl pass; a null product is allowed and
    * yields empty or hidden views.
    */
   public Product product;
   public final TextView categoryText;
   public final TextView discountText;
   /**
    * The subclass also puts the category into expriceText, the formatted exprice (struck through)
    * into titleText, the product-type label into discountText and the title into footerText, and
    * priceText gets the ratings count.
    */
   public final TextView expriceText;
   public final TextView footerText;
   public final ImageView thumbnail;
   public final TextView priceText;
   public final RatingBar ratingBar;
   public final TextView ticketText;
   public final TextView titleText;

   public final ImageView favoriteImage;
   public final ImageView badgeImage;

   public ItemProductSmallBinding(DataBindingComponent bindingComponent, View view, ImageView thumbnail, TextView categoryText, TextView priceText, TextView expriceText, TextView titleText, TextView discountText, ImageView badgeImage, TextView ticketText, RatingBar ratingBar, ImageView favoriteImage, TextView footerText) {
      super(bindingComponent, view, 0);
      this.thumbnail = thumbnail;
      this.categoryText = categoryText;
      this.priceText = priceText;
      this.expriceText = expriceText;
      this.titleText = titleText;
      this.discountText = discountText;
      this.badgeImage = badgeImage;
      this.ticketText = ticketText;
      this.ratingBar = ratingBar;
      this.favoriteImage = favoriteImage;
      this.footerText = footerText;
   }
}
