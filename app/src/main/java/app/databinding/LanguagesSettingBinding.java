/*
 * Binds the languages setting screen by attaching one click listener to the back button and
 * sending its clicks to the activity's back handling. The constructor maps the root into six
 * slots, tags views, creates the listener and then calls invalidateAll, whose bit 2 makes the next
 * executeBindings attach the listener. No observed data is involved.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nordator.app.presentation.account.LanguagesSettingActivity;

import callback.ClickHandler;
import callback.ClickListener;
import databinding.ViewDataBinding;
import com.nordator.app.R;

/**
 * Data binding for the languages setting screen.
 */
public final class LanguagesSettingBinding extends LanguagesSettingBaseBinding implements ClickHandler {
    /**
     * Maps four view ids to slots 2 to 5.
     */
    public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
    public final ClickListener backClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;

    static {
        LanguagesSettingBinding.SPARSE_IDS.put(R.id.view_2, 2);
        LanguagesSettingBinding.SPARSE_IDS.put(R.id.view_3, 3);
        LanguagesSettingBinding.SPARSE_IDS.put(R.id.subtitle_view, 4);
        LanguagesSettingBinding.SPARSE_IDS.put(R.id.view_5, 5);
    }

    public LanguagesSettingBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 6, null, LanguagesSettingBinding.SPARSE_IDS));
    }

    private LanguagesSettingBinding(View root, Object[] bindings) {
        super(null, root, (ImageButton) bindings[1], ((ConstraintLayout) bindings[0]), (RecyclerView) bindings[5], ((ConstraintLayout) bindings[2]));
        // Slots 3 and 4 are read as text views but not kept.
        TextView titleView = (TextView) bindings[3];
        TextView subtitleView = (TextView) bindings[4];
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Must exist before invalidateAll so the first pass attaches a non-null listener.
        this.backClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Ignores which view and id fired; back navigation happens only when an activity is set.
     */
    @Override
    public final void onClick(View view, int button) {
        LanguagesSettingActivity activity = this.activity;
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 comes only from invalidateAll, so the listener is set on full rebinds and never
        // removed.
        if ((dirtyFlags & 2L) != 0L) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
