package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.nordator.app.R;

/**
 * Has no bound variables. g() only clears the flags, and n() sets bit 1, so l() reports pending
 * work until the next g().
 */
public final class ToolbarBindingImpl extends ToolbarBinding2 {
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Maps three view ids to slots 1 to 3. The constructor shown takes its views directly.
        viewIdIndexMap.put(R.id.view_4_419, 1);
        viewIdIndexMap.put(R.id.title_text, 2);
        viewIdIndexMap.put(R.id.view_5_41d, 3);
    }

    public ToolbarBindingImpl(W1.f_2 bindingComponent, View view, ConstraintLayout toolbarLayout, ImageButton backButton, ImageButton menuButton, TextView titleText) {
        super(bindingComponent, view, toolbarLayout, backButton, menuButton, titleText);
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
