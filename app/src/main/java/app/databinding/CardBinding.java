/*
 * Binds a card layout made of an image and two text views inside a constraint layout, with no data
 * variables. CardInfoBinding holds the views, and this class supplies the rebind bookkeeping.
 * invalidateAll marks the binding dirty and asks for a rebind. executeBindings only clears that
 * mark, and hasPendingBindings reports whether a mark is outstanding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class CardBinding extends CardInfoBinding {
    /**
     * Maps each listed view id to its slot in the view array, using slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Zero when clean and 1 after invalidateAll; this class writes no other value.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.icon_483, 1);
        sViewsWithIds.put(R.id.text_layout, 2);
        sViewsWithIds.put(R.id.title_text_8f3, 3);
        sViewsWithIds.put(R.id.subtitle_text_8f2, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the base is built with zero local fields,
        // so no field change ever asks for a rebind.
        return false;
    }

    public CardBinding(DataBindingComponent _bindingComponent, View _root, ImageView imageView, ConstraintLayout rootLayout, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, imageView, rootLayout, titleView, subtitleView);
    }
}
