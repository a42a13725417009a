/*
 * Writes a Category's title and item count into a Material Chip as a label of the form "Title
 * (n)". The category field is read only inside executeBindings. Assigning it marks nothing dirty,
 * because only invalidateAll sets the flag bit. Callers therefore assign category first and then
 * call invalidateAll, and the next executeBindings applies the text.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.chip.Chip;
import com.nordator.app.presentation.common.data.Category;
import databinding.ViewDataBinding;

public final class ChipBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS =
               0;

    public Category category;

    public long dirtyFlags;

    public final Chip chip;

    public ChipBinding(final DataBindingComponent bindingComponent, final View root,
                final Chip chip) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.chip = chip;
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized(this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        final Category category = this.category;
        // Mask 0x3 contains bit 2, which invalidateAll sets, so every full rebind rewrites the
        // chip text.
        long categoryFlags = localDirtyFlags & 0x3L;
        String chipText = null;
        if (categoryFlags != 0) {
            int itemsCount;
            if (category != null) {
                itemsCount = category.getItemsCount();
                chipText = category.getTitle();
            } else {
                itemsCount = 0;
            }
            // Worked example: the title "Shoes" with 4 items gives "Shoes (4)". A null category
            // gives itemsCount 0, and because Java concatenates a null String as "null", the text
            // becomes "null (0)".
            chipText = chipText + " (" + itemsCount + ")";
        }
        if (categoryFlags != 0) {
            TextViewBindingAdapter.setText(chip, chipText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if ((dirtyFlags) != (0)) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(fieldId) {
            default: return false;
        }
    }
}
