/*
 * Concrete binding for the two-text item layout, which has no binding expressions. A pass only
 * clears dirtyFlags, invalidateAll() sets the flag to 1 and asks for a rebind, and field changes
 * are never reported. The view map registers three views under indices 1 to 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class TextPairItemBinding extends TextPairBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.icon_49c, 1);
        sViewsWithIds.put(R.id.title_text_930, 2);
        sViewsWithIds.put(R.id.subtitle_text_944, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is what makes hasPendingBindings() turn false after a pass.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing here can mark the binding dirty.
        return false;
    }

    public TextPairItemBinding(DataBindingComponent boundComp, View boundParam, TextView firstText, TextView secondText) {
        super(boundComp, boundParam, firstText, secondText);
    }
}
