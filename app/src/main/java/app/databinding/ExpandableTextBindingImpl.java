/*
 * Tracks only whether a rebind is pending for a layout whose views are passed in already resolved,
 * and it never writes to any of them. invalidateAll sets dirtyFlags to 1 and then requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports true between those two
 * calls. All three methods touch the flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

import me.chensir.expandabletextview.ExpandableTextView;

/**
 * Binding with no variables. Its four mapped ids fill slots 1 to 4 of the static table.
 */
public final class ExpandableTextBindingImpl extends ItemImageBinding {

    /**
     * Filled once, when the class loads: title_bar, icon, title and divider, in that order.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * The methods below only ever write 0 or 1 here, where 1 means a rebind was requested and has
     * not run yet.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.title_bar, 1);
        viewIds.put(R.id.icon, 2);
        viewIds.put(R.id.title, 3);
        viewIds.put(R.id.divider, 4);
    }

    public ExpandableTextBindingImpl(DataBindingComponent component, View root,
                                     ExpandableTextView expandableText, ImageView imageView,
                                     ImageView arrowView, TextView titleView) {
        // The four views go to ItemImageBinding in the order received, and two are ImageView, so
        // swapping imageView and arrowView would still compile.
        super(component, root, expandableText, imageView, arrowView, titleView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole rebind.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The rebind is requested after the lock is released, when the flag already reads 1.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change is never reported.
        return false;
    }
}
