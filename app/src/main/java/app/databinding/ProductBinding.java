package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.network.data.store.response.ProductFull;
import databinding.ViewDataBinding;

/**
 * Abstract holder for a product item's views. It also holds the two variables a subclass reads
 * when it redraws.
 */
public abstract class ProductBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS =
               0;

    /**
     * Boxed, so it may be null. ItemProductClickableReviewsBinding converts it to a primitive through ViewDataBinding.safeUnbox
     * before using it.
     */
    public Boolean isSelected;

    /**
     * May be null. ItemProductClickableReviewsBinding then uses rating 0 and ratings count 0, which leaves the
     * rating container and price hidden.
     */
    public ProductFull product;

    public final ConstraintLayout root;

    public final LinearLayout ratingContainer;

    public final LinearLayout priceContainer;

    public final LinearLayout actionContainer;

    public final TextView ratingText;

    public final TextView reviewCountText;

    public ProductBinding(final DataBindingComponent bindingComponent, final View rootView,
                final ConstraintLayout root,
                final LinearLayout ratingContainer,
                final LinearLayout priceContainer,
                final LinearLayout actionContainer,
                final TextView ratingText,
                final TextView reviewCountText) {
        super(bindingComponent, rootView, DEFAULT_FLAGS);
        this.root = root;
        this.ratingContainer = ratingContainer;
        this.priceContainer = priceContainer;
        this.actionContainer = actionContainer;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
    }
}
