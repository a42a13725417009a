package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordator.app.R;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Rating row binding with no bound variables; rebinding only clears flags.
 */
public final class RatingItemBinding extends AbstractRatingBarBinding {

    public static final SparseIntArray sViewsWithIds;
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

    public RatingItemBinding(W1.f_2 bindingComponent, View root, LinearLayout container, MaterialRatingBar ratingBar, TextView nameText, TextView dateText) {
        super(bindingComponent, root, container, ratingBar, nameText, dateText);
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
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
    public final void n() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
