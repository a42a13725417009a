/*
 * Binds a profile sheet whose close button dismisses the PersonalInfoBottomDialogFragment held in
 * dialogHolder. The constructor maps eighteen view slots, two of them included bindings
 * (headerPart and statsPart), then calls invalidateAll, which sets bit 8 and invalidates both
 * includes. The next executeBindings sees bit 8, attaches the click listener and then flushes the
 * includes. Changes reported by the includes set bits 1 and 2 through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import summary.PersonalInfoBottomDialogFragment;
import callback.ClickHandler;
import callback.ClickListener;
import com.nordator.app.R;

public final class ProfileBinding extends ProfileHeaderBinding implements ClickHandler {

    /**
     * Eighteen binding slots, with the view at index 2 holding two includes.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(18);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 8.
     */
    public long mDirtyFlags = -1;
    public final ImageButton closeButton;
    /**
     * Built once per binding, with this binding as handler and 1 as the source id.
     */
    public final ClickListener clickListener;

    static {
        // The view at index 2 contains the includes at slots 3 and 4, which become headerPart and
        // statsPart.
        includes.setIncludes(2, new String[]{"item_free_slots", "item_taxes_view"}, new int[]{3, 4}, new int[]{R.layout.item_free_slots, R.layout.item_taxes_view});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Each id maps to one slot, from 5 through 17.
        viewsWithIds.put(R.id.view_5_4da, 5);
        sViewsWithIds.put(R.id.view_6, 6);
        sViewsWithIds.put(R.id.view_7, 7);
        sViewsWithIds.put(R.id.view_8, 8);
        sViewsWithIds.put(R.id.view_9_4e2, 9);
        sViewsWithIds.put(R.id.view_10, 10);
        sViewsWithIds.put(R.id.view_11, 11);
        sViewsWithIds.put(R.id.view_12, 12);
        sViewsWithIds.put(R.id.view_13, 13);
        sViewsWithIds.put(R.id.view_14, 14);
        sViewsWithIds.put(R.id.view_15, 15);
        sViewsWithIds.put(R.id.view_16_93a, 16);
        sViewsWithIds.put(R.id.view_17_93b, 17);
    }

    public ProfileBinding(View root) {
        this(root, mapBindings(root, 18, includes, sViewsWithIds));
    }

    private ProfileBinding(View root, Object[] bindings) {
        // Slots 0 to 2, 5, 8, 15 and 16 are not passed to the base; of these, only 0 to 2 are
        // touched below.
        super(null, root, (ImageView) bindings[10], (RoundedImageView) bindings[6], (TextOnlyBinding) bindings[3], (EmptyStateBinding) bindings[4], (LinearLayout) bindings[9], (LinearLayout) bindings[12], (RecyclerView) bindings[14], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[17], (TextView) bindings[7]);
        if (this.headerPart != null) {
            this.headerPart.setContainingBinding(this);
        }
        if (this.statsPart != null) {
            this.statsPart.setContainingBinding(this);
        }
        ((LinearLayout) bindings[0]).setTag((Object) null);
        ImageButton imageButton = (ImageButton) bindings[1];
        this.closeButton = imageButton;
        imageButton.setTag((Object) null);
        ((ConstraintLayout) bindings[2]).setTag((Object) null);
        setRootTag(root);
        // Assigned before invalidateAll, because the rebind that follows attaches this listener.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        PersonalInfoBottomDialogFragment dialogHolder2 = this.dialogHolder;
        if (dialogHolder2 != null) {
            dialogHolder2.dismiss();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 8, so the listener is attached on full rebinds and not on
        // include changes (bits 1 and 2).
        if ((dirtyFlags & 8) != 0) {
            this.closeButton.setOnClickListener(this.clickListener);
        }
        // The includes are flushed after this binding's own work (executeBindingsOn: their executePendingBindings would hand the pass back to this binding, without end).
        executeBindingsOn(this.headerPart);
        executeBindingsOn(this.statsPart);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each include; any pending work returns true.
        if (this.headerPart.hasPendingBindings()) {
            return true;
        }
        if (this.statsPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Earlier include bits 1 and 2 are dropped here; both includes are invalidated next,
            // and executeBindings flushes them on every pass anyway.
            this.mDirtyFlags = 8;
        }
        this.headerPart.invalidateAll();
        this.statsPart.invalidateAll();
        requestRebind();
    }

    private boolean onChangeHeaderPart(TextOnlyBinding headerPart2, int fieldId) {
        // Only field id 0 counts; any other id returns false and sets nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeStatsPart(EmptyStateBinding statsPart2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is statsPart and local field 1 is headerPart, the two slots the base
        // constructor reserves.
        switch (localFieldId) {
            case 0:
                return onChangeStatsPart((EmptyStateBinding) object, fieldId);
            case 1:
                return onChangeHeaderPart((TextOnlyBinding) object, fieldId);
            default:
                return false;
        }
    }
}
