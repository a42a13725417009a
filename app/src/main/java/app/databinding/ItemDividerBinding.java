package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.divider.MaterialDivider;


/**
 * Binding with no bound expressions; views are only exposed through the superclass fields.
 */
public final class ItemDividerBinding extends SearchResultBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Maps layout ids to bindings array slots 1 to 8.
        sparseIntArray.put(2131362297, 1);
        sparseIntArray.put(2131362934, 2);
        sparseIntArray.put(2131362300, 3);
        sparseIntArray.put(2131362970, 4);
        sparseIntArray.put(2131364130, 5);
        sparseIntArray.put(2131364129, 6);
        sparseIntArray.put(2131364071, 7);
        sparseIntArray.put(2131363093, 8);
    }

    public ItemDividerBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, MaterialDivider materialDivider, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, constraintLayout, imageView, imageView2, materialDivider, textView, textView2, textView3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Nothing to apply, so a pass just clears the pending state.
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
            // Any nonzero value makes hasPendingBindings true until the next executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int fieldId, Object view, int changeId) {
        return false;
    }
}
