/*
 * Completes ImageCardBinding without writing to any view. The card and image views arrive ready
 * through the constructor, so the overrides only keep the one-bit dirty state that the rebind
 * calls read and clear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

/**
 * Has no bound variables. executeBindings() clears the flags, invalidateAll() sets bit 1, and hasPendingBindings() stays true until the next
 * executeBindings().
 */
public final class ImageCardBindingImpl extends ImageCardBinding {
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdIndexMap.put(R.id.photo, 1);
        viewIdIndexMap.put(R.id.view_4_48a, 2);
    }

    /**
     * Takes the views directly and never calls invalidateAll(), so dirtyFlags starts at 0 and
     * hasPendingBindings() reports false until a caller invalidates the binding.
     */
    public ImageCardBindingImpl(DataBindingComponent bindingComponent, View view, ImageView leftImage, ImageView rightImage, CardView cardView) {
        super(bindingComponent, view, leftImage, rightImage, cardView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered here, so no outside change can mark
        // this binding dirty.
        return false;
    }
}
