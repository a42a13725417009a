/*
 * Binds a two-column rating row from LinearPairBinding plus an outer LinearLayout. The public
 * constructor has mapBindings fill a six-slot array: 0 is rootLayout, 1 and 3 are the columns, 2
 * and 4 are their texts, and 5 is an extra view. invalidateAll then sets bit 8. executeBindings
 * derives every state from fixed values rather than bound data. The count string is formatted with
 * 0, and each visibility reached after invalidateAll resolves to INVISIBLE.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.nordator.app.R;
import databinding.ViewDataBinding;

public final class RatingRowBinding extends LinearPairBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1, but invalidateAll at the end of the constructor replaces it with 8.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.view_10, 5);
    }

    public final LinearLayout rootLayout;

    public RatingRowBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(root, 6, null, viewIdMap));
    }

    private RatingRowBinding(final View root, final Object[] bindings) {
        super(null, root, (LinearLayout) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        this.leftColumn.setTag(null);
        this.rightColumn.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized(this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        int rootVisibility = 0;
        // Masks 0x9, 0xa, 0xc and 0xe all contain bit 8 from invalidateAll, so a full rebind runs
        // every block. The string resource is formatted with the integer 0, so whenever it is set,
        // the right text shows the zero-count form.
        String ratingString = (localDirtyFlags & 9L) != 0L ? rightText.getResources().getString(R.string.rating_count_format, Integer.valueOf(0)) : null;
        int rightColumnVisibility;
        if ((localDirtyFlags & 0xeL) != 0L) {
            long rightFlags = localDirtyFlags & 0xaL;
            if (rightFlags != 0L) {
                int hasRating;
                // This compares the equal constants 0 and 0.0F, so hasRating is 0 and the right
                // column becomes INVISIBLE, hidden but still taking its space, unlike GONE.
                if (0 != 0.0F) {
                    hasRating = 1;
                } else {
                    hasRating = 0;
                }
                if (rightFlags != 0L) {
                    localDirtyFlags |= hasRating != 0 ? 128L : 64L;
                }
                if (hasRating == 0) {
                    rightColumnVisibility = View.INVISIBLE;
                } else {
                    rightColumnVisibility = View.VISIBLE;
                }
            } else {
                rightColumnVisibility = View.VISIBLE;
            }
            if ((localDirtyFlags & 0xeL) != 0L) {
                localDirtyFlags |= 0x10L;
            }
        } else {
            rightColumnVisibility = View.VISIBLE;
        }
        long leftFlags = localDirtyFlags & 0xcL;
        int leftColumnVisibility;
        if (leftFlags != 0L) {
            if (leftFlags != 0L) {
                localDirtyFlags |= 0x100L;
            }
            // Whenever mask 0xc matches, the left column becomes INVISIBLE; it has no data-driven
            // case.
            leftColumnVisibility = View.INVISIBLE;
        } else {
            leftColumnVisibility = View.VISIBLE;
        }
        if ((localDirtyFlags & 0x20L) != 0L && (localDirtyFlags & 0xcL) != 0L) {
            localDirtyFlags |= 0x100L;
        }
        long rootFlags = localDirtyFlags & 0xeL;
        if (rootFlags != 0L) {
            if (rootFlags != 0L) {
                localDirtyFlags |= 0x400L;
            }
            // Whenever the root's mask matches, rootVisibility becomes INVISIBLE. Its initial 0
            // (VISIBLE) is never applied, because the setVisibility call below runs under the same
            // mask 0xe.
            rootVisibility = View.INVISIBLE;
        }
        if ((localDirtyFlags & 0xcL) != 0L) {
            leftColumn.setVisibility(leftColumnVisibility);
        }
        if ((localDirtyFlags & 0xaL) != 0L) {
            rightColumn.setVisibility(rightColumnVisibility);
        }
        if ((localDirtyFlags & 0xeL) != 0L) {
            rootLayout.setVisibility(rootVisibility);
        }
        if ((localDirtyFlags & 0x9L) != 0L) {
            // The left text is cleared to null, while the right text receives the zero-count
            // string.
            TextViewBindingAdapter.setText(leftText, null);
            TextViewBindingAdapter.setText(rightText, ratingString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if ((dirtyFlags) != (0)) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(fieldId) {
            default: return false;
        }
    }
}
