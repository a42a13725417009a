package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for components that display text.
 */
public final class TextOnlyBinding extends W1.x_2 {
    public final TextView textView;
    public long dirtyFlags;

    /**
     * No observed slots. The text view gets no expression, so the bind pass only clears flags.
     */
    public TextOnlyBinding(DataBindingComponent component, View root, TextView textView) {
        super(root, 0, component);
        this.textView = textView;
    }

    /**
     * Only clears pending flags. n() sets bit 1 so that one pass still runs.
     */
    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.y();
    }

    @Override
    public final boolean v(int localFieldId, int dirtyFlags, Object object) {
        return false;
    }
}
