/*
 * Stores eleven review-row views as final fields, each set once in the constructor. The controller
 * field stays null until it is assigned, and a concrete subclass binds it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.presentation.product.ProductViewState;
import databinding.ViewDataBinding;

/**
 * Base binding for a review row, holding eleven views and no observed fields. The controller is a
 * plain variable that is set after inflation.
 */
public abstract class ReviewItemBinding extends ViewDataBinding {
  public static final int FLAG_NONE = 0;

  public final TextView countView;

  public final TextView dateView;

  public final TextView reviewTitle;

  public final TextView nameView;

  public final ImageView avatarView;

  public final RatingBar ratingBar;

  public final TextView ratingLabel;

  public final TextView bodyView;

  public final TextView footerView;

  public final ImageView shareIcon;

  public final ImageView thumbView;

  /**
   * This field is neither final nor passed to the constructor, so code that reads it must allow
   * for null.
   */
  public ProductViewState reviewsController;

  /**
   * The parameters arrive in a different order from the field declarations and are matched by
   * name. Reordering arguments at the call site would swap views of the same type without any
   * error.
   */
  public ReviewItemBinding(DataBindingComponent bindingComponent, View root,   ImageView avatarView,   TextView nameView,   TextView dateView,   TextView bodyView,   TextView countView,   TextView ratingLabel,   ImageView thumbView,   TextView reviewTitle,   RatingBar ratingBar,   ImageView shareIcon,   TextView footerView) {
    super(bindingComponent, root, 0);
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.dateView = dateView;
    this.bodyView = bodyView;
    this.countView = countView;
    this.ratingLabel = ratingLabel;
    this.thumbView = thumbView;
    this.reviewTitle = reviewTitle;
    this.ratingBar = ratingBar;
    this.shareIcon = shareIcon;
    this.footerView = footerView;
  }
}
