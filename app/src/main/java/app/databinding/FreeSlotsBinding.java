package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nordator.app.R;

/**
 * Free-slots card: apart from the included progress layout it binds no data.
 */
public final class FreeSlotsBinding extends RoundedImageBinding {
    public static final ik.f_2 sIncludes = new ik.f_2(7);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // The include sits inside the view at slot 1 and takes slot 2; four more id-mapped views
        // follow.
        sIncludes.i(1, new String[]{"item_free_slots"}, new int[]{2}, new int[]{R.layout.item_free_slots});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_6, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.title_text_928, 5);
        sViewsWithIds.put(R.id.subtitle_text_929, 6);
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Only the included binding has work to do on each pass.
        progress.h();
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (progress.l()) {
            return true;
        }
        return false;
    }

    @Override
    public final void n() {
        synchronized (this) {
            // Bit 2 is the full-rebind flag; bit 1 is kept for changes to the include.
            dirtyFlags = 2L;
        }
        progress.n();
        y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only local field 0, the include, is observed.
        if (localFieldId != 0) {
            return false;
        }
        TextOnlyBinding slotsBinding = (TextOnlyBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public FreeSlotsBinding(W1.f_2 boundComp, View boundParam, RoundedImageView image, TextOnlyBinding progress,
            TextView titleText, TextView subtitleText, TextView detailText) {
        super(boundComp, boundParam, image, progress, titleText, subtitleText, detailText);
    }
}
