/*
 * Concrete binding built on PlainViewBinding, so its constructor takes root, index and component
 * in that order. Its only state is a dirty flag: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it without writing any view, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.nordator.app.R;

public final class ListItemBindingImpl extends PlainViewBinding {
    /**
     * Ten view ids, mapped to indexes 1 through 10 in the static block when the class loads.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.body_container, 1);
        viewIds.put(R.id.cat_check_1, 2);
        viewIds.put(R.id.cat_check_2, 3);
        viewIds.put(R.id.description_1, 4);
        viewIds.put(R.id.icon_1, 5);
        viewIds.put(R.id.description_2, 6);
        viewIds.put(R.id.icon_2, 7);
        viewIds.put(R.id.description_3, 8);
        viewIds.put(R.id.icon_3, 9);
        viewIds.put(R.id.name_text, 10);
    }

    public ListItemBindingImpl(View root, int rootIndex, Object component) {
        super(root, rootIndex, component);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
