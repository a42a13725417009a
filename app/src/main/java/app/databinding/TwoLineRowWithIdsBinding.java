/*
 * Concrete TwoLineRowBinding that binds nothing. The constructor forwards the divider, label and
 * value views to the base, and the overridden lifecycle methods share one dirty flag that
 * invalidateAll raises and executeBindings lowers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

/**
 * A two-line row with nothing to bind; executeBindings only clears the dirty state.
 */
public final class TwoLineRowWithIdsBinding
        extends TwoLineRowBinding
{
    /**
     * Final and filled once in the static block, mapping three view ids to positions 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    
    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            this.dirtyFlags = 0L;
            return;
        }
    }
    
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Setting 1 makes hasPendingBindings report true until executeBindings clears the flag
            // back to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // With nothing observed, every change notification is refused.
        return false;
    }
    
    static
    {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to their index in the bindings array, used when the layout is inflated.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.amount_text, 3);
    }
    
    public TwoLineRowWithIdsBinding(DataBindingComponent bindingComponent, View root, View dividerView, TextView labelView, TextView valueView)
    {
        super(bindingComponent, root, dividerView, labelView, valueView);
    }
    
    /**
     * Declared after the methods that use it, which Java allows for instance fields. In this class
     * only invalidateAll and executeBindings write it.
     */
    public long dirtyFlags;
}
