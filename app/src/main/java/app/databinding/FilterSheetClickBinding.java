/*
 * Wires the filter sheet's close, clear and apply controls to one onClick dispatcher through three
 * ClickListener instances that carry ids 1, 2 and 3. The constructor maps six views from the root,
 * then calls invalidateAll, which sets bit 0x2 so the first executeBindings attaches the
 * listeners. Apply builds a filter from the sheet and posts it to the view model before
 * dismissing. Clear rebuilds the sheet from a filter holding the config default plus the
 * categories from the sheet's "filter" argument, then logs an analytics event.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.nordator.app.presentation.common.data.Category;
import com.nordator.app.presentation.screens.city.data.Filter;

import java.util.List;


import app.di2.AnalyticsTracker;
import util.CursorUtil;
import databinding.ViewDataBinding;
import filtersheet.FilterBottomSheet;
import callback.ClickHandler;
import callback.ClickListener;
import com.nordator.app.R;

public final class FilterSheetClickBinding
        extends FilterSheetBinding
        implements ClickHandler
{
    /**
     * Each listener carries the id that onClick dispatches on, and each calls back into this
     * binding.
     */
    public final ClickListener clearListener;
    public final ClickListener applyListener;
    public final ClickListener dismissListener;
    
    
    // Id 1 closes the sheet, 2 clears the filter, 3 applies it
    @Override
    public final void onClick(View view, int id)
    {
        if (id != 1) {
            if (id != 2) {
                if (id == 3) {
                    // buildFilter and the post to filterEvents run before dismiss, so the filter
                    // is built while the sheet is still open.
                    FilterBottomSheet sheet = this.sheet;
                    if (sheet != null) {
                        sheet.getViewModel().filterEvents.postValue(sheet.buildFilter());
                        sheet.dismiss();
                    }
                }
            } else {
                FilterBottomSheet sheet = this.sheet;
                if (sheet != null) {
                    // The "filter" argument supplies the categories; when it is absent, they stay
                    // null.
                    Filter filter = CursorUtil.getArgument(sheet, "filter", Filter.class);
                    // Only the default language is set; every other field is left empty
                    Filter clearedFilter = new Filter(sheet.getViewModel().getConfig().defaultFilterValue(), null, null, null, null, null,
                            null, null, null, null, null, null, null, null);
                    List<Category> categories;
                    if (filter != null) {
                        categories = filter.getCategories();
                    } else {
                        categories = null;
                    }
                    // The categories are moved into the new filter first, so clearCategories acts
                    // on that list before bindFilters redraws the sheet with it.
                    clearedFilter.setCategories(categories);
                    clearedFilter.clearCategories();
                    sheet.bindFilters(clearedFilter);
                    // The "Filters Cleared" event is logged only after the sheet has been rebound.
                    AnalyticsTracker.trackEvent(sheet, "Filters Cleared", null);
                }
            }
        } else {
            BottomSheetDialogFragment sheet = this.sheet;
            if (sheet != null) {
                sheet.dismiss();
            }
        }
    }
    
    /**
     * invalidateAll at the end of the constructor body overwrites this with 2.
     */
    public long dirtyFlags = -1L;
    /**
     * Id table for mapBindings: the views found by R.id land at indexes 4 and 5 of the bindings
     * array.
     */
    public static final SparseIntArray sViewsWithIds;
    public FilterSheetClickBinding(View root)
    {
        // Maps six views before super runs; the array order fixes which index each field casts,
        // for example 3 for apply, 2 for clear and 4 for the list.
        this(root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds));
    }
    
    private FilterSheetClickBinding(View root, Object[] bindings)
    {
        super(null, root, (MaterialButton) bindings[3], (TextView) bindings[2], (RecyclerView) bindings[4]);
        LinearLayout layout = (LinearLayout) bindings[5];
        // The mapped views' tags are cleared once the views have been picked out.
        this.applyButton.setTag(null);
        this.clearButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.closeButton = (ImageButton) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        this.clearListener = new ClickListener(this, 2);
        this.applyListener = new ClickListener(this, 3);
        this.dismissListener = new ClickListener(this, 1);
        // Schedules the first pass, which is the one that attaches the click listeners.
        invalidateAll();
    }
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_4_4a6, 4);
        sViewsWithIds.put(R.id.view_5_106, 5);
    }
    
    public final ImageButton closeButton;
    
    @Override
    public final void executeBindings()
    {
        long flags;
        synchronized (this)
        {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only when bit 0x2 is pending, which invalidateAll sets;
        // onFieldChange returns false, so observables never add bits here.
        if ((flags & 0x2) != 0L)
        {
            this.applyButton.setOnClickListener(this.applyListener);
            this.clearButton.setOnClickListener(this.clearListener);
            this.closeButton.setOnClickListener(this.dismissListener);
        }
    }
    
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
