/*
 * Binds a product, its label and an author into three included bindings. executeBindings() reads
 * product fields under its dirty masks and pushes them into the rating, author-info and
 * expandable-text bindings, then runs each include's own bindings in the same pass. Bit 0x40 is
 * the full-rebind bit set by invalidateAll() and is part of every mask. invalidateAll() and
 * hasPendingBindings() both cascade to the three includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;
import com.nordator.app.network.data.author.AuthorResponse;
import com.nordator.app.network.data.store.response.Author;
import com.nordator.app.network.data.store.response.ProductFull;

/**
 * Binds product detail data into three included bindings, the author info, the rating and the expandable text, which
 * are observed in slots 0 to 2.
 */
public final class ProductDetailBinding extends AbstractProductItemBinding {
  public static final IncludedLayouts INCLUDES = new IncludedLayouts(6);

  public static final SparseIntArray VIEWS_WITH_IDS;

  public long mDirtyFlags;

  static {
    // Layout index 0 includes the rating and expandable-text layouts at binding slots 3 and 4, and
    // index 1 includes the author layout at slot 2.
    INCLUDES.setIncludes(0, new String[]{"item_rating_reviews", "item_expandable_text"}, new int[]{3, 4},
        new int[]{R.layout.rating, R.layout.kek_dropdown_menu});
    INCLUDES.setIncludes(1, new String[]{"view_author_inform"}, new int[]{2}, new int[]{R.layout.kek_item_product_author});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.icon_497, 5);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    String subtitle = this.label;
    ProductFull productDetail = this.product;
    AuthorResponse author = this.author;
    // Each mask pairs one input bit with the full-rebind bit 0x40: 0x48 for the label, 0x50 for
    // the product and 0x60 for the author. For example, dirtyFlags 0x10 gives productFlags 0x10
    // and subtitleFlags 0, so only the product values are rewritten.
    long subtitleFlags = 0x48L & dirtyFlags;
    long productFlags = 0x50L & dirtyFlags;
    int productDetailReviewsCount = 0;
    String authorBio = null;
    float productDetailSafeRating;
    int productDetailRatingsCount;
    String productDetailRatingFormatted;
    if (productFlags != 0L) {
        Author productDetailAuthor;
        if (productDetail != null) {
            // read productDetail.ratingFormatted
            productDetailRatingFormatted = productDetail.getRatingFormatted();
            // read productDetail.author
            productDetailAuthor = productDetail.getAuthor();
            // read productDetail.reviewsCount
            productDetailReviewsCount = productDetail.getReviewsCount();
            // read productDetail.safeRating
            productDetailSafeRating = productDetail.getSafeRating();
            // read productDetail.ratingsCount
            productDetailRatingsCount = productDetail.getRatingsCount();
        } else {
            // A null product still takes this branch, so the views are cleared with zero counts, a
            // zero rating and null text rather than keeping their old values.
            productDetailReviewsCount = 0;
            productDetailRatingsCount = 0;
            productDetailRatingFormatted = null;
            productDetailSafeRating = 0.0F;
            productDetailAuthor = null;
        }
        // authorBio stays null when either the product or its author is null, which clears the
        // expandable text.
        if (productDetailAuthor != null) {
            // read productDetail.author.getBio()
            authorBio = productDetailAuthor.getBio();
        }
    } else {
        productDetailRatingsCount = 0;
        productDetailSafeRating = 0.0F;
        productDetailRatingFormatted = null;
    }
    long authorFlags = dirtyFlags & 0x60L;
    if (productFlags != 0L) {
        this.expandableText.setText(authorBio);
        this.authorInfo.setProduct(productDetail);
        this.ratingSection.setTitle(productDetailRatingFormatted);
        this.ratingSection.setRating(productDetailSafeRating);
        this.ratingSection.setPhotoCount(productDetailReviewsCount);
        this.ratingSection.setReviewCount(productDetailRatingsCount);
    }
    if (subtitleFlags != 0L) {
        this.authorInfo.setSubtitle(subtitle);
    }
    if (authorFlags != 0L) {
        // hands the author straight to the included author view and marks it dirty
        AuthorProfileBinding authorInfo = (AuthorProfileBinding) this.authorInfo;
        authorInfo.author = author;
        synchronized(authorInfo) {
            // Bit 8 is the included binding's own dirty bit for its author; setting it directly is
            // what makes the requestRebind() call rebind it.
            authorInfo.mDirtyFlags |= 8L;
        }
        authorInfo.notifyPropertyChanged(6);
        authorInfo.requestRebind();
    }
    // Runs only on a full rebind, so invalidateAll() unchecks the rating section but later data
    // changes do not.
    if ((dirtyFlags & 0x40L) != 0L) {
        this.ratingSection.setChecked(Boolean.FALSE);
    }
    // Flushes each include after its values were set above, so the nested views update in this
    // same pass instead of waiting for their own rebind.
    this.authorInfo.executeOwnBindings();
    this.ratingSection.executeOwnBindings();
    this.expandableText.executeOwnBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    if (authorInfo.hasPendingBindings()) {
        return true;
    }
    if (ratingSection.hasPendingBindings()) {
        return true;
    }
    if (expandableText.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    // Each include is invalidated too, so a full rebind of this binding refreshes every nested
    // view.
    authorInfo.invalidateAll();
    ratingSection.invalidateAll();
    expandableText.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 carries an AbstractRatingBinding, slot 1 an AuthorInfoBinding and slot 2 an
    // ExpandableTextBinding. Only field 0 marks a bit and returns true; any other field id returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeMediaViewModel((AbstractRatingBinding) object, fieldId);
      case 1 :
        return onChangePriceViewModel((AuthorInfoBinding) object, fieldId);
      case 2 :
        return onChangeActionsViewModel((ExpandableTextBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeMediaViewModel(AbstractRatingBinding MediaViewModel,
      int fieldId) {
    // Bits 0x1, 0x2 and 0x4 set by these handlers are in none of the masks tested in
    // executeBindings(); they only make hasPendingBindings() return true.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePriceViewModel(AuthorInfoBinding PriceViewModel,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeActionsViewModel(ExpandableTextBinding ActionsViewModel,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public ProductDetailBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container,
      ExpandableTextBinding actions, AuthorInfoBinding price, AbstractRatingBinding media, ImageView imageView,
      LinearLayout contentLayout) {
    super(bindingComponent, root, container, actions, price, media, imageView, contentLayout);
  }
}
