/*
 * Binds a layout that has a close button and a RecyclerView, which is held by RecyclerBinding. The
 * public constructor lets mapBindings collect the views into a four-slot array: slot 0 is the
 * ConstraintLayout, slot 1 the close button and slot 3 the RecyclerView. The private constructor
 * then wires these views and calls invalidateAll, which sets bit 2. executeBindings attaches
 * closeClickListener to the button when that bit is present. onClick dismisses the
 * AudioOutputSheet held in listAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bottomsheet2.AudioOutputSheet;
import callback.ClickHandler;
import callback.ClickListener;
import com.nordator.app.R;
import databinding.ViewDataBinding;

public final class DialogFragmentSelectDeviceBinding extends RecyclerBinding implements ClickHandler {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1, but invalidateAll at the end of the constructor replaces it with 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.view_2_4d6, 2);
        viewIdMap.put(R.id.view_3_697, 3);
    }

    public final ImageButton closeButton;

    public final ClickListener closeClickListener;

    public DialogFragmentSelectDeviceBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(root, 4, null, viewIdMap));
    }

    private DialogFragmentSelectDeviceBinding(final View root, final Object[] bindings) {
        super(null, root, (RecyclerView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.closeButton = (ImageButton) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        closeClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(final View view, final int callbackId) {
        final AudioOutputSheet listAdapter = this.listAdapter;
        if(listAdapter != null) {
            listAdapter.dismiss();
        }
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized(this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((localDirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(closeClickListener);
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
            dirtyFlags = 2L;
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
