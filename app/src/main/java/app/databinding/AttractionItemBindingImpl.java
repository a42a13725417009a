/*
 * Binds an attraction list card by writing the attraction's name into the title view; the card and
 * image views are held but never bound. Dirty bits record what needs rebinding. executeBindings
 * takes and clears them under the lock and then applies the text, while invalidateAll marks
 * everything and schedules a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nordator.app.network.data.store.response.AttractionResponse;

import androidx.databinding.DataBindingComponent;
import adapters.BindingAdapters;
import com.nordator.app.R;

public final class AttractionItemBindingImpl extends ItemAuthorAttractionBinding {
    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        // The image view carries no binding tag, so this table gives it slot 2 in the binding
        // array.
        sparseIntArray.put(R.id.image, 2);
    }

    @Override
    public final void executeBindings() {
        long flags;
        String str;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AttractionResponse attractionResponse = this.attraction;
        // Bits 1 and 2 both count as a change, and invalidateAll sets bit 2, so the first pass
        // after invalidation writes the title.
        long changed = flags & 3;
        // With no attraction set, the title is cleared to null instead of keeping old text.
        if (changed == 0 || attractionResponse == null) {
            str = null;
        } else {
            str = attractionResponse.getName();
        }
        if (changed != 0) {
            BindingAdapters.setText(this.title, str);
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

    public AttractionItemBindingImpl(DataBindingComponent bindingComponent, View view, CardView cardView, ImageView imageView, TextView textView) {
        super(bindingComponent, view, cardView, imageView, textView);
    }
}
