/*
 * Binds a bottom-sheet text page whose only dynamic behaviour is a close button. The constructor
 * maps the view tree into an eight-slot array, hands the header views to the base class, creates a
 * click listener object and calls invalidateAll. The next executeBindings attaches that listener,
 * and a click dismisses the fragment held by the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import callback.ClickHandler;
import callback.ClickListener;
import com.nordator.app.R;

public final class FragmentTextPageBinding extends BottomSheetBaseBinding implements ClickHandler {

    public static final SparseIntArray viewIdMap;

    public final ImageButton closeButton;
    public final ClickListener closeClickListener;
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view_2_4c3, 2);
        viewIdMap.put(R.id.view_3_6bc, 3);
        viewIdMap.put(R.id.title_text, 4);
        viewIdMap.put(R.id.title_text_92c, 5);
        viewIdMap.put(R.id.header_image_view, 6);
        viewIdMap.put(R.id.view_7_472, 7);
    }

    public FragmentTextPageBinding(View rootView) {
        // Eight slots: index 0 is the root layout, 1 is the close button, and 2 to 7 come from
        // viewIdMap.
        this(rootView, mapBindings(rootView, 8, null, viewIdMap));
    }

    private FragmentTextPageBinding(View rootView, Object[] bindings) {
        // Slot 7 becomes the close icon, 3 the scroll content, 5 the title and 4 the subtitle.
        super(null, rootView, (ImageView) bindings[7], (NestedScrollView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[4]);
        ImageView headerImageView = (ImageView) bindings[6];
        LinearLayout headerLayout = (LinearLayout) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        closeButton = (ImageButton) bindings[1];
        closeButton.setTag(null);
        setRootTag(rootView);
        closeClickListener = new ClickListener(this, 1);
        // Replaces the -1 field initializer with flag 2, so the first pass runs only the listener
        // wiring.
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int callbackId) {
        BottomSheetDialogFragment dialog = fragment;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll, so the listener is reattached on full rebinds only.
        if ((dirty & 2) != 0) {
            closeButton.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
