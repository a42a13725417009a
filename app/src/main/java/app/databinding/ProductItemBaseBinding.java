/*
 * Declares the views of a product card (title, subtitle, price, preview image, rating count,
 * rating bar and date) and the product the subclass binds into them. setProduct is abstract, so
 * the concrete binding decides how a new product marks it dirty and schedules a rebind. No
 * observable fields are tracked, hence DEFAULT_FLAGS of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nordator.app.network.data.store.response.Product;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class ProductItemBaseBinding extends ViewDataBinding {
    public final CardView cardView;
    public final TextView dateView;
    public final TextView priceView;
    public final ImageView previewImage;
    public final MaterialRatingBar ratingBar;
    public final TextView ratingCountView;
    /**
     * Set through setProduct; a null product binds default values instead of leaving old text.
     */
    public Product product;
    public final TextView subtitleView;
    public final TextView titleView;

    public ProductItemBaseBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2,
                                  CardView cardView, TextView textView3, ImageView imageView, TextView textView4,
                                  MaterialRatingBar materialRatingBar, TextView textView5) {
        super(bindingComponent, view, DEFAULT_FLAGS);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.cardView = cardView;
        this.priceView = textView3;
        this.previewImage = imageView;
        this.ratingCountView = textView4;
        this.ratingBar = materialRatingBar;
        this.dateView = textView5;
    }

    public abstract void setProduct(Product product);

    public static final int DEFAULT_FLAGS = 0;
}
