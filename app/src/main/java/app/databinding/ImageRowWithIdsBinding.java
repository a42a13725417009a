/*
 * Concrete ImageRowBinding with nothing to watch or bind. Its constructor hands the views to the
 * superclass unchanged, and its lifecycle methods only toggle one dirty flag, which invalidateAll
 * sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

/**
 * Nothing gets bound here; executeBindings only clears the dirty state.
 */
public final class ImageRowWithIdsBinding
        extends ImageRowBinding
{
    public static final SparseIntArray sViewsWithIds;
    /**
     * This class only ever writes 1 or 0 here, and always while holding the lock on this.
     */
    public long dirtyFlags;
    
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Any nonzero value would do, since hasPendingBindings reports true until the next
            // executeBindings resets it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observables are watched, so every change report is refused with false.
        return false;
    }
    
    static {
        sViewsWithIds = new SparseIntArray();
        // The values are view indices in the bindings array for views that have ids but no binding
        // expressions.
        sViewsWithIds.put(R.id.title_text_8fc, 1);
        sViewsWithIds.put(R.id.icon_489, 2);
    }
    
    public ImageRowWithIdsBinding(DataBindingComponent bindingComponent, View root, ImageView image, LinearLayout container, TextView title)
    {
        super(bindingComponent, root, image, container, title);
    }
}
