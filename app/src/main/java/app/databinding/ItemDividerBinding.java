/*
 * A search result row binding with no expressions. It passes its mapped views to the superclass
 * and keeps a one-bit dirty flag that invalidateAll sets and executeBindings clears without
 * writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.divider.MaterialDivider;
import com.nordator.app.R;


public final class ItemDividerBinding extends SearchResultBinding {
    /**
     * Maps eight layout ids to slots 1 to 8.
     */
    public static final SparseIntArray viewIds;
    /**
     * Starts at 0 because the constructor does not invalidate, so hasPendingBindings is false
     * until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.view_5_1f9, 1);
        sparseIntArray.put(R.id.view_6, 2);
        sparseIntArray.put(R.id.second_image_card, 3);
        sparseIntArray.put(R.id.second_image, 4);
        sparseIntArray.put(R.id.title_text_922, 5);
        sparseIntArray.put(R.id.subtitle_text_921, 6);
        sparseIntArray.put(R.id.details_text_8e7, 7);
        sparseIntArray.put(R.id.divider_515, 8);
    }

    public ItemDividerBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, MaterialDivider materialDivider, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, constraintLayout, imageView, imageView2, materialDivider, textView, textView2, textView3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; the pass only resets the flag so that pending state reads
            // false afterwards.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind runs after the flag is set, so the scheduled pass finds bit 1 and clears
        // it.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever schedules a rebind.
        return false;
    }
}
