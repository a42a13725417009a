/*
 * Binds one string to an ExpandableTextView inside a frame layout. setText stores the value, marks
 * bit 0x1 and requests a rebind. executeBindings later takes and clears the flags under the lock
 * and pushes the stored text into the view. invalidateAll forces the same write through bit 0x2.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import me.chensir.expandabletextview.ExpandableTextView;

/**
 * Dirty bits are 0x1 for text and 0x2 for a full rebind. The constructor does not call
 * invalidateAll, so flags stay 0 until setText or invalidateAll is called.
 */
public final class ExpandableTextBinding extends ViewDataBinding {
    public static final int NO_ID;
    public String text;
    public final ExpandableTextView description;
    public final FrameLayout container;
    public long dirtyFlags;

    static {
        NO_ID = 0;
    }

    public ExpandableTextBinding(DataBindingComponent bindings, View root, ExpandableTextView textView, FrameLayout layout) {
        super(bindings, root, 0);
        this.description = textView;
        this.container = layout;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and resetting together under the lock means a setText that runs during this
            // pass sets its bit again for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        String text = this.text;
        // Mask 3 covers both bits, so a text change or a full rebind each write the view; a null
        // text is passed to setText as is.
        if ((flags & 3L) != 0) {
            // Apply text to the ExpandableTextView
            description.setText(text);
        }
    }

    public final void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never leads to a rebind.
        return false;
    }
}
