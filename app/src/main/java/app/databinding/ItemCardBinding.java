/*
 * Binds a product card from a ProductViewState. Every text, visibility, text color and tint comes
 * ready-made from the state's fields and is copied straight onto the views, with no logic here
 * beyond the null check. The views come partly from the parent class and partly from the four
 * fields declared here, and mapBindings finds all of them in the card's layout. executeBindings
 * reads the state held in reviewsController when dirty bit 1 or 2 is set. The strike-through of
 * the old price runs only on a full invalidation.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ViewDataBinding;
import app.presentation.product.ProductViewState;
import adapters.BindingAdapters;
import adapters.ViewBindingAdapters;
import com.nordator.app.R;

public final class ItemCardBinding extends ReviewItemBinding {
    /**
     * Views without binding tags get fixed slots 15 to 18 from this table, after the tagged views
     * in slots 0 to 14.
     */
    public static final SparseIntArray sparseIds;
    public long dirtyFlags;
    public final ImageView previewImage;
    public final TextView priceView;
    public final TextView ratingView;
    public final TextView nameView2;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.constraint_layout_192, 15);
        sparseIds.put(R.id.view_16_639, 16);
        sparseIds.put(R.id.view_18, 17);
        sparseIds.put(R.id.linear_layout_948, 18);
    }

    public ItemCardBinding(View view) {
        // Nineteen slots cover the tagged views and the four untagged ones listed in sparseIds.
        this(view, ViewDataBinding.mapBindings(view, 19, null, sparseIds));
    }

    private ItemCardBinding(View view, Object[] bindings) {
        // The parent receives its views by slot; slots 1, 2, 5 and 7 are kept in this class's own
        // fields instead.
        super(null, view, (ImageView) bindings[4], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[11], (ImageView) bindings[16], (TextView) bindings[9], (RatingBar) bindings[12], (ImageView) bindings[6], (TextView) bindings[8]);
        // invalidateAll below replaces this with bit 2, so the first pass binds every view.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[15];
        ImageView imageView = (ImageView) bindings[17];
        LinearLayout linearLayout = (LinearLayout) bindings[18];
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.dateView.setTag(null);
        this.bodyView.setTag(null);
        this.countView.setTag(null);
        this.ratingLabel.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        ImageView imageView2 = (ImageView) bindings[1];
        this.previewImage = imageView2;
        imageView2.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.nameView2 = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[5];
        this.priceView = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) bindings[7];
        this.ratingView = textView3;
        textView3.setTag(null);
        this.reviewTitle.setTag(null);
        this.ratingBar.setTag(null);
        this.shareIcon.setTag(null);
        this.footerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The state is not registered for change listening and onFieldChange returns false, so
        // edits to its fields appear only after the dirty bits are set again and a pass runs.
        ProductViewState productViewState = this.reviewsController;
        long changed = flags & 3;
        String footerText;
        int ticketBundleVisibility;
        String typeLabel;
        String priceText;
        int tagsVisibility;
        int discountVisibility;
        int categoryVisibility;
        int ratingVisibility;
        int tagTextColor;
        int tourVisibility;
        String ratingText;
        int authorBadgeVisibility;
        int ticketVisibility;
        String exPriceText;
        String title;
        ColorStateList tagTint;
        String ratingsCountText;
        int priceVisibility;
        String categoryText;
        String bookingLabel;
        // Without a state every view is made visible with null text and text color 0, which in
        // Android's ARGB format is fully transparent.
        if (changed != 0 && productViewState != null) {
            tagsVisibility = productViewState.tagsVisibility;
            ratingsCountText = productViewState.ratingsCountText;
            priceVisibility = productViewState.priceVisibility;
            ratingText = productViewState.ratingText;
            footerText = productViewState.tagLabel;
            ratingVisibility = productViewState.ratingVisibility;
            tagTextColor = productViewState.tagTextColor;
            discountVisibility = productViewState.discountVisibility;
            ticketBundleVisibility = productViewState.ticketBundleVisibility;
            tourVisibility = productViewState.tourVisibility;
            ticketVisibility = productViewState.ticketVisibility;
            categoryText = productViewState.categoryText;
            title = productViewState.title;
            bookingLabel = productViewState.bookingLabel;
            exPriceText = productViewState.exPriceText;
            typeLabel = productViewState.typeLabel;
            tagTint = productViewState.tagTint;
            authorBadgeVisibility = productViewState.authorBadgeVisibility;
            categoryVisibility = productViewState.categoryVisibility;
            priceText = productViewState.priceText;
        } else {
            categoryText = null;
            categoryVisibility = View.VISIBLE;
            discountVisibility = View.VISIBLE;
            priceVisibility = View.VISIBLE;
            tourVisibility = View.VISIBLE;
            authorBadgeVisibility = View.VISIBLE;
            tagTextColor = 0;
            ratingVisibility = View.VISIBLE;
            tagsVisibility = View.VISIBLE;
            ticketVisibility = View.VISIBLE;
            ticketBundleVisibility = View.VISIBLE;
            ratingsCountText = null;
            exPriceText = null;
            bookingLabel = null;
            typeLabel = null;
            ratingText = null;
            tagTint = null;
            title = null;
            priceText = null;
            footerText = null;
        }
        if (changed != 0) {
            // The contents do not follow the view names here: the rating text and count go to
            // nameView and dateView. Both share ratingVisibility with the rating bar, so the three
            // show or hide together.
            this.avatarView.setVisibility(tourVisibility);
            BindingAdapters.setText(this.nameView, ratingText);
            this.nameView.setVisibility(ratingVisibility);
            BindingAdapters.setText(this.dateView, ratingsCountText);
            this.dateView.setVisibility(ratingVisibility);
            BindingAdapters.setText(this.bodyView, categoryText);
            this.bodyView.setVisibility(categoryVisibility);
            BindingAdapters.setText(this.countView, exPriceText);
            this.countView.setVisibility(discountVisibility);
            // The booking label follows priceVisibility, while the price text in ratingView has no
            // visibility of its own.
            BindingAdapters.setText(this.ratingLabel, bookingLabel);
            this.ratingLabel.setVisibility(priceVisibility);
            this.previewImage.setVisibility(authorBadgeVisibility);
            BindingAdapters.setText(this.nameView2, typeLabel);
            // The tag label in nameView2 takes its text color, visibility and, further down, its
            // background tint from the same state.
            this.nameView2.setTextColor(tagTextColor);
            this.nameView2.setVisibility(tagsVisibility);
            this.priceView.setVisibility(ticketBundleVisibility);
            BindingAdapters.setText(this.ratingView, priceText);
            BindingAdapters.setText(this.reviewTitle, title);
            this.ratingBar.setVisibility(ratingVisibility);
            this.shareIcon.setVisibility(ticketVisibility);
            BindingAdapters.setText(this.footerView, footerText);
            // setBackgroundTintList exists on View only from API 21, so older devices keep the
            // layout's own background.
            if (Build.VERSION.SDK_INT >= 21) {
                this.nameView2.setBackgroundTintList(tagTint);
            }
        }
        if ((flags & 2) != 0) {
            // countView holds the old price; the strike-through is applied only on a full
            // invalidation (bit 2), not on each state change.
            ViewBindingAdapters.strikeThrough(this.countView);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
