package app.databinding;

import android.view.View;
import com.nordator.app.R;

/**
 * Hosts two included related-product rows; its state is the union of its own flags and both
 * children's.
 */
public final class RelatedProductsBinding extends PairedItemBaseBinding {
    public static final ik.f_2 sIncludes = new ik.f_2(3);
    public long dirtyFlags;

    static {
        // Both includes use the same layout, placed at binding slots 1 and 2 under the root at
        // index 0.
        sIncludes.i(0, new String[]{"item_related_product", "item_related_product"}, new int[]{1, 2},
                new int[]{R.layout.item_related_product, R.layout.item_related_product});
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // It has no views of its own to set, so binding only pushes pending work down to both
        // children.
        firstItem.h();
        secondItem.h();
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either child counts as pending for this binding too.
        if (firstItem.l()) {
            return true;
        }
        if (secondItem.l()) {
            return true;
        }
        return false;
    }

    @Override
    public final void n() {
        synchronized (this) {
            // Bit 4 is the full-rebind flag; both children are invalidated as well so they rebind
            // as a whole.
            dirtyFlags = 4L;
        }
        firstItem.n();
        secondItem.n();
        y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Local field 0 is the first item, 1 the second; each sets its own dirty bit on field
        // change 0.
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

    public RelatedProductsBinding(binding.DataBindingComponent boundComp, View boundParam, AbstractInfoRowBinding firstItem,
            AbstractInfoRowBinding secondItem) {
        super(boundComp, boundParam, firstItem, secondItem);
    }
}
