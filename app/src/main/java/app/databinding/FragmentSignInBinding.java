/*
 * Binds a sign-in sheet whose look is driven by three Boolean fields. fullscreen shows or hides
 * the scrim, transparentBackground picks the root's background color, and showCloseButton shows or
 * hides the close text, which dismisses the fragment when clicked. Each field has its own dirty
 * bit, and bit 16 stands for a full rebind. executeBindings computes all values first and then
 * writes only the views whose bits are set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import adapters.ViewBindingAdapters;
import databinding.ViewDataBinding;
import callback.ClickHandler;
import callback.ClickListener;
import com.nordator.app.R;

public final class FragmentSignInBinding extends SignInBinding implements ClickHandler {
    public static final SparseIntArray viewIds;
    public final CoordinatorLayout coordinator;
    public final ClickListener clickHandler;
    public final View scrim;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Only slot 4 is located through this map; the constructor reads slots 0 to 3 as the root,
        // the scrim, the close text and one more view.
        sparseIntArray.put(R.id.coordinator_layout, 4);
    }

    public FragmentSignInBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 5, null, viewIds));
    }

    // Views are mapped once and shared by the super call and the fields
    private FragmentSignInBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[4];
        this.close.setTag(null);
        // The coordinator field holds the root from slot 0, not the inner coordinator from slot 4,
        // so the background color is applied to the root.
        CoordinatorLayout rootLayout = (CoordinatorLayout) bindings[0];
        this.coordinator = rootLayout;
        rootLayout.setTag(null);
        View view2 = (View) bindings[3];
        View scrimView = (View) bindings[1];
        this.scrim = scrimView;
        scrimView.setTag(null);
        setRootTag(view);
        this.clickHandler = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // listener.ClickHandler
    public final void onClick(View view, int sourceId) {
        // Any source id dismisses the fragment, and with no fragment set the click is ignored.
        com.nordator.app.presentation.common.SignInFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        boolean closeVisible;
        boolean scrimVisible;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean bool = this.fullscreen;
        Boolean bool2 = this.transparentBackground;
        Boolean bool3 = this.showCloseButton;
        // Bit 1 tracks fullscreen, bit 2 transparentBackground, bit 4 showCloseButton; 16 is the
        // full-rebind bit, so 17 means fullscreen changed or everything did.
        if ((flags & 17) != 0) {
            scrimVisible = ViewDataBinding.safeUnbox(bool);
        } else {
            scrimVisible = false;
        }
        // Example: with transparentBackground true and bit 2 dirty, the color comes from the
        // platform's transparent color; with false, the sign_in_sheet_background resource is used.
        // Both are resolved through the coordinator view.
        long backgroundFlags = flags & 18;
        int backgroundColor = 0;
        if (backgroundFlags != 0) {
            boolean transparent = ViewDataBinding.safeUnbox(bool2);
            if (backgroundFlags != 0) {
                if (transparent) {
                    flags |= 64;
                } else {
                    flags |= 32;
                }
            }
            int colorRes;
            if (transparent) {
                colorRes = android.R.color.transparent;
            } else {
                colorRes = R.color.sign_in_sheet_background;
            }
            backgroundColor = ViewDataBinding.getColorFromResource(this.coordinator, colorRes);
        }
        if ((flags & 20) != 0) {
            closeVisible = ViewDataBinding.safeUnbox(bool3);
        } else {
            closeVisible = false;
        }
        // The click listener is attached only on a full rebind.
        if ((flags & 16) != 0) {
            this.close.setOnClickListener(this.clickHandler);
        }
        if ((flags & 20) != 0) {
            ViewBindingAdapters.bindVisibility(this.close, closeVisible);
        }
        if ((flags & 18) != 0) {
            // A new ColorDrawable replaces the root's background on each pass that has bit 2 or
            // bit 16 set.
            this.coordinator.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((flags & 17) != 0) {
            ViewBindingAdapters.bindVisibility(this.scrim, scrimVisible);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16, which every mask in executeBindings includes, so the next pass
            // writes all four views.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The three Boolean fields are plain values, not observed ones, so nothing marks the
        // binding dirty here.
        return false;
    }
}
