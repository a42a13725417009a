/*
 * Binds the tour list layout. After construction maps the views and calls invalidateAll,
 * executeBindings writes title into nameView and subtitle into countView, and attaches the click
 * listener to emptyView. A click there reaches onClick, which asks the presenter to dismiss.
 * Title, subtitle and presenter are plain fields, so a rebind must follow any change to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import callback.ClickListener;
import com.nordator.app.R;
import cylero.TourListPresenter;

public final class TourListBindingImpl extends TourListBinding implements ClickHandler {

    public static final SparseIntArray viewIds = new SparseIntArray();

    public final TextView nameView;

    /**
     * Starts with all bits set, but the constructor's call to invalidateAll() replaces this with 8.
     */
    public long dirtyFlags = -1;
    public final ClickListener clickListener;

    static {
        viewIds.put(R.id.view_5_d2, 5);
    }

    public TourListBindingImpl(View view) {
        // Java runs no statements before a this(...) call, so the views are mapped inside its
        // argument and passed on as a parameter.
        this(view, mapBindings(view, 6, null, viewIds));
    }

    // Bound views are mapped once and handed to the base constructor
    private TourListBindingImpl(View view, Object[] bindings) {
        // Index 5, which viewIds assigns to view_5_d2, is the RecyclerView. Index 3 is emptyView,
        // 2 is countView, 1 is nameView and 0 is the CoordinatorLayout root.
        super(null, view, (RecyclerView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        this.emptyView.setTag(null);
        this.countView.setTag(null);
        View boundView = (View) bindings[4];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int id) {
        // The view and index are ignored, so every click routed here goes to the presenter's
        // dismiss, and nothing happens while presenter is null.
        TourListPresenter tourListPresenter = this.presenter;
        if (tourListPresenter == null) {
            return;
        }
        tourListPresenter.dismiss();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = this.title;
        String subtitle = this.subtitle;
        // Title follows bits 1 and 8, and subtitle follows bits 4 and 8. With flags 8, both texts
        // and the listener are set; with flags 4, only countView gets the subtitle; with flags 1,
        // only nameView gets the title.
        long titleFlags = flags & 9;
        long subtitleFlags = flags & 12;
        if ((flags & 8) != 0) {
            this.emptyView.setOnClickListener(this.clickListener);
        }
        if (subtitleFlags != 0) {
            TextViewBindingAdapter.setText(this.countView, subtitle);
        }

        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.nameView, title);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
