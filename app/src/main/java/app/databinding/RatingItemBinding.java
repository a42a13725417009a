/*
 * Rating-bar row binding with nothing to bind: the constructor only forwards the four views to the
 * base, and invalidateAll, executeBindings and hasPendingBindings share one lock around a flag
 * that only records whether a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Rating row binding with no bound variables; rebinding only clears flags.
 */
public final class RatingItemBinding extends AbstractRatingBarBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Left at 0 by the constructor, which never invalidates, so no pass is pending until
     * invalidateAll is called.
     */
    public long mDirtyFlags;

    static {
        // Four view ids mapped to indexes 1 to 4.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rating_bar, 1);
        sViewsWithIds.put(R.id.title_text_92c, 2);
        sViewsWithIds.put(R.id.text_view2, 3);
        sViewsWithIds.put(R.id.layout, 4);
    }

    /**
     * Arguments reach the base in the same order it stores them: container, rating bar, name text,
     * date text.
     */
    public RatingItemBinding(DataBindingComponent bindingComponent, View root, LinearLayout container, MaterialRatingBar ratingBar, TextView nameText, TextView dateText) {
        super(bindingComponent, root, container, ratingBar, nameText, dateText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    /**
     * Sets one dirty bit and requests a pass that just clears it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so any reported change is ignored and no rebind follows.
        return false;
    }
}
