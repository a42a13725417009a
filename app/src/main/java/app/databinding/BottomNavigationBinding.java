/*
 * Binds a bottom navigation layout that has no binding expressions, so its bind cycle only tracks
 * whether a rebind is pending. invalidateAll raises a flag and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class BottomNavigationBinding extends NavigationBarBaseBinding {

    /**
     * Maps the layout's view IDs to slot indices 1 and 2 of the bindings array.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.price_frame, 1);
        viewIdMap.put(R.id.bottom_navigation, 2);
    }

    public BottomNavigationBinding(DataBindingComponent component, View rootView, BottomNavigationView navigationView) {
        super(component, rootView, navigationView);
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
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, and 1 is the only flag this binding uses.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing ever marks this binding dirty.
        return false;
    }
}
