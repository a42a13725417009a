/*
 * Concrete binding for a layout that holds only two item_related_product includes, firstItem and
 * secondItem, from PairedItemBaseBinding. It has no binding expressions. Each pass clears
 * dirtyFlags and runs both includes' passes in order. invalidateAll() sets bit 0x4 and resets both
 * includes before asking for a rebind. hasPendingBindings() is true if this binding or either
 * include has work.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class RelatedProductsBinding extends PairedItemBaseBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    public long dirtyFlags;

    static {
        // Both includes hang directly off the root view at index 0, with their bindings at indices
        // 1 and 2 of the three-slot array.
        sIncludes.setIncludes(0, new String[]{"item_related_product", "item_related_product"}, new int[]{1, 2},
                new int[]{R.layout.item_related_product, R.layout.item_related_product});
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        firstItem.executeOwnBindings();
        secondItem.executeOwnBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 sets bit 0x1 and local field 1 sets bit 0x2, each only for fieldId 0. Both
        // objects have the same type, so they are told apart by the id alone.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            AbstractInfoRowBinding item = (AbstractInfoRowBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        AbstractInfoRowBinding item = (AbstractInfoRowBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public RelatedProductsBinding(DataBindingComponent boundComp, View boundParam, AbstractInfoRowBinding firstItem,
            AbstractInfoRowBinding secondItem) {
        super(boundComp, boundParam, firstItem, secondItem);
    }
}
