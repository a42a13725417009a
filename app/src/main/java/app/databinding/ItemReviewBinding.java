/*
 * Binds a review row made of a title, a subtitle, a rating bar and a count. No setter exists, so
 * the only trigger is invalidateAll, whose pass writes null to every text view and zero to the
 * rating.
 */
package app.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import adapters.BindingAdapters;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ItemReviewBinding extends ViewDataBinding {
    public long dirtyFlags;
    public final TextView title;
    public final TextView subtitle;
    public final RatingBar ratingBar;
    public final TextView reviewCount;

    public ItemReviewBinding(DataBindingComponent bindingComponent, View root, TextView title, TextView subtitle, RatingBar ratingBar, TextView reviewCount) {
        super(bindingComponent, root, 0);
        this.title = title;
        this.subtitle = subtitle;
        this.ratingBar = ratingBar;
        this.reviewCount = reviewCount;
    }

    /**
     * Flags start at 0 and no rebind is requested in the constructor, so nothing is written until
     * invalidateAll sets bit 0x2.
     */
    public final void executeBindings() {
        long flags = 0L;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each pass that gets here resets the row to the same constant values, whatever the views
        // showed before.
        if ((flags & 0x3L) != 0L) {
            BindingAdapters.setText(this.title, null);
            BindingAdapters.setText(this.subtitle, null);
            RatingBarBindingAdapter.setRating(this.ratingBar, 0);
            BindingAdapters.setText(this.reviewCount, null);
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings clears the flags.
            return this.dirtyFlags != 0L;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }
}
