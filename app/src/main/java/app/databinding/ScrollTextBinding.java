/*
 * Binds a scrolling text screen with a logo and three text views. With no expressions, its bind
 * cycle only raises a pending flag in invalidateAll and clears it in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class ScrollTextBinding extends ScrollTextBaseBinding {

    /**
     * Maps five view IDs to slots 1 to 5.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title_text_924, 1);
        viewIdMap.put(R.id.icon_484, 2);
        viewIdMap.put(R.id.subtitle_text_8da, 3);
        viewIdMap.put(R.id.view_3_6bc, 4);
        viewIdMap.put(R.id.text_view2, 5);
    }

    public ScrollTextBinding(DataBindingComponent component, View rootView, ImageView logoView,
                             ScrollView scrollView, TextView headerView, TextView bodyView,
                             TextView footerView) {
        super(component, rootView, logoView, scrollView, headerView, bodyView, footerView);
    }

    @Override
    public final void executeBindings() {
        // There is nothing to apply, so a pass only resets the flag. hasPendingBindings then
        // returns false until the next invalidateAll.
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never mark this binding dirty.
        return false;
    }
}
