/*
 * Supplies rebind bookkeeping for a search form whose query field, suggestion list and two text
 * views are held by SearchFormBinding. Nothing is bound from data. invalidateAll sets the flag to
 * 1 and requests a rebind, executeBindings clears it, and hasPendingBindings is true only in
 * between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class SearchBarBinding extends SearchFormBinding {
    /**
     * Five view ids mapped to slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.text_view2, 1);
        sViewsWithIds.put(R.id.input, 2);
        sViewsWithIds.put(R.id.subtitle_text_8c7, 3);
        sViewsWithIds.put(R.id.details_text_8c8, 4);
        sViewsWithIds.put(R.id.list, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is ignored.
        return false;
    }

    /**
     * Query field, suggestion list, hint view and count view pass through to the base in that
     * order.
     */
    public SearchBarBinding(DataBindingComponent _bindingComponent, View _root, EditText queryField, RecyclerView suggestionList, TextView hintView, TextView countView) {
        super(_bindingComponent, _root, queryField, suggestionList, hintView, countView);
    }
}
