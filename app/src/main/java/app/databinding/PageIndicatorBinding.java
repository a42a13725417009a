/*
 * Binds a step counter header without a data source: invalidateAll sets bit 4, and executeBindings
 * then clears the title and counter and writes a page number derived from a null Integer. No field
 * change is observed, so only invalidateAll schedules a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.nordator.app.R;
import databinding.ViewDataBinding;

public final class PageIndicatorBinding extends StepCounterBinding {
    public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Maps one view id to slot 4.
        PageIndicatorBinding.SPARSE_IDS.put(R.id.divider_22d, 4);
    }

    public PageIndicatorBinding(DataBindingComponent component, View root, View header, TextView titleView, TextView subtitleView, TextView counterView) {
        super(component, root, header, titleView, subtitleView, counterView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String pageNumberString = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 5 is 4|1: a full rebind sets the title and counter to null.
        if ((dirtyFlags & 5) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, null);
            TextViewBindingAdapter.setText(this.counterView, null);
        }
        if ((dirtyFlags & 6) != 0L) {
            // 6 is 4|2: the shown page number is the unboxed value plus one, making it one-based.
            pageNumberString = String.valueOf(ViewDataBinding.safeUnbox((Integer) null) + 1);
        }
        if ((dirtyFlags & 6) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, pageNumberString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of both masks 5 and 6, so one full pass updates all three texts.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
