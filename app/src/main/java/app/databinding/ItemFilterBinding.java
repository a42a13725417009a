/*
 * Binds one filter chip: a toggle button with a click listener, and a root layout shown or hidden
 * by the checked flag. The constructor maps four view slots, two of which are label text views
 * found by id and kept only as locals, and then requests a full bind. executeBindings reads
 * viewModelRef and checked, sets the button's click listener and the root layout's visibility. Bit
 * 4 from invalidateAll triggers both writes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ClickListener;

public final class ItemFilterBinding extends AbstractImageButtonBinding {
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public ItemFilterBinding(View root) {
        // Maps four slots: 0 is the root layout, 1 the toggle button, and 2 and 3 the labels
        // listed in sViewsWithIds.
        this(root, mapBindings(root, 4, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private ItemFilterBinding(View root, Object[] views) {
        super(null, root, (ImageButton) views[1]);

        TextView label = (TextView) views[2];

        TextView labelSelected = (TextView) views[3];

        this.toggleButton.setTag(null);

        this.rootLayout = ((ConstraintLayout) views[0]);

        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();

        int id = 2131364078;

        sViewsWithIds.put(id, 2);

        id = 2131364160;

        sViewsWithIds.put(id, 3);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 5 (listener) and mask 6 (visibility), so both are rewritten.
            dirtyFlags = 4L;
        }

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
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0L;
        }

        ClickListener viewModel = this.viewModelRef;

        boolean checked = this.checked;

        int visibility = 0;

        long checkedDirty = dirtyFlags & 6L;

        long flagValue;

        if (checkedDirty != 0L) {
            if (checkedDirty != 0L) {
                if (checked) {
                    flagValue = 16L;
                } else {
                    flagValue = 8L;
                }
                dirtyFlags |= flagValue;
            }

            // Unchecked hides the layout (GONE)
            if (checked) {
                flagValue = 0L;
            } else {
                flagValue = 8L;
            }

            // The value is a View visibility constant: checked gives 0, which is View.VISIBLE.
            visibility = (int) flagValue;
        }

        if ((dirtyFlags & 5L) != 0L) {
            this.toggleButton.setOnClickListener(viewModel);
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.rootLayout.setVisibility(visibility);
        }
    }
}
