package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import com.nordator.app.R;

/**
 * Has no bound variables. g() clears the flags, n() sets bit 1, and l() stays true until the next
 * g().
 */
public final class ImageCardBindingImpl extends ImageCardBinding {
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Two view ids map to slots 1 and 2. The constructor shown takes its views directly.
        viewIdIndexMap.put(R.id.photo, 1);
        viewIdIndexMap.put(R.id.view_4_48a, 2);
    }

    public ImageCardBindingImpl(W1.f_2 bindingComponent, View view, ImageView leftImage, ImageView rightImage, CardView cardView) {
        super(bindingComponent, view, leftImage, rightImage, cardView);
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
