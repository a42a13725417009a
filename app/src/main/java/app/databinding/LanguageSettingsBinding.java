/*
 * Wires the back button of a layout built on LanguageSettingsBaseBinding to its activity. The
 * constructor maps five views, clears their tags, sets the root tag and builds a ClickListener
 * that routes clicks back to onClick with id 1. It then calls invalidateAll, and the resulting
 * pass sees bit 0x2 and attaches that listener to the back button. onClick forwards to the
 * activity's back handler when an activity is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordator.app.presentation.account.AppLanguageSettingsActivity;

import callback.ClickHandler;
import callback.ClickListener;
import com.nordator.app.R;

public final class LanguageSettingsBinding extends LanguageSettingsBaseBinding implements ClickHandler {
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1 (all bits set), but invalidateAll in the constructor replaces it with 2 before
     * any pass runs.
     */
    public long dirtyFlags = -1L;
    public final ClickListener clickListener;

    static {
        viewIds.put(R.id.view_2, 2);
        viewIds.put(R.id.view_3, 3);
        viewIds.put(R.id.view_4, 4);
    }

    public LanguageSettingsBinding(View view) {
        // The five slots match the casts below: indices 0 and 2 are constraint layouts, 1 is the
        // image button, 3 a text view and 4 the radio group; ids for 2 to 4 come from viewIds.
        this(view, mapBindings(view, 5, null, viewIds));
    }

    private LanguageSettingsBinding(View view, Object[] bindings) {
        super(null, view, (ImageButton) bindings[1], (RadioGroup) bindings[4], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[2], (TextView) bindings[3]);

        backButton.setTag(null);
        firstOption.setTag(null);

        setRootTag(view);

        // Id 1 is handed back to onClick, which does not read it because there is one clickable
        // view.
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(View view, int id) {
        // Reads the activity once into a local so the null check and the call see the same value;
        // with no activity set, a click does nothing.
        AppLanguageSettingsActivity activity = this.activity;
        if (activity != null) {
            activity.onBackButtonClick();
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // 0x2 is set only by invalidateAll, so the listener is attached on full rebinds.
        if ((dirty & 0x2L) != 0) {
            this.backButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
