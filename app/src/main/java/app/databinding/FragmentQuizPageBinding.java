package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callback.ClickHandler;
import callback.ClickListener;
import com.nordator.app.R;

/**
 * Binding for a bottom sheet whose close button dismisses the sheet.
 */
public final class FragmentQuizPageBinding extends OptionsFormBinding implements ClickHandler {

    /**
     * Maps layout view ids to slots in the array built by mapBindings. Slots 0 and 1 are not
     * listed here; they are read below as the root layout and the close button.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    public final ImageButton closeButton;
    public final ClickListener closeListener; /* Click handler for closeButton */

    static {
        // Defines the mapping of view IDs to indices for data binding
        viewIds.put(R.id.view_2_4c3, 2);
        viewIds.put(R.id.title_text, 3);
        viewIds.put(R.id.view_4_4e1, 4);
        viewIds.put(R.id.view_5_1f9, 5);
        viewIds.put(R.id.view_6, 6);
        viewIds.put(R.id.view_7_93f, 7);
        viewIds.put(R.id.view_8_90e, 8);
        viewIds.put(R.id.view_9_6bd, 9);
        viewIds.put(R.id.view_10_678, 10);
        viewIds.put(R.id.view_11_887, 11);
        viewIds.put(R.id.view_12_286, 12);
        viewIds.put(R.id.view_13_120, 13);
        viewIds.put(R.id.view_14_4ca, 14);
        viewIds.put(R.id.view_15_8d8, 15);
        viewIds.put(R.id.view_16_8f0, 16);
        viewIds.put(R.id.view_17_4e6, 17);
    }

    /**
     * Constructs the binding for the provided root View.
     */
    public FragmentQuizPageBinding(View root) {
        // 18 is the array size, so it holds slots 0 to 17. The highest slot used is 17.
        this(root, mapBindings(root, 18, null, viewIds));
    }

    private FragmentQuizPageBinding(View root, Object[] bindings) {
        // Each cast must match the view type found at its slot, or construction throws
        // ClassCastException.
        super(null, root, (MaterialButton) bindings[13], (CardView) bindings[5], (TextInputEditText) bindings[12],
                (ImageView) bindings[6], (LinearLayout) bindings[14], (ConstraintLayout) bindings[4],
                (LinearLayout) bindings[17], (RadioGroup) bindings[10], (TextInputLayout) bindings[11],
                (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[8], (TextView) bindings[3],
                (TextView) bindings[7]);
        LinearLayout root_mandatory = ((LinearLayout) bindings[0]);
        // Tags are cleared on the views this binding handles itself.
        root_mandatory.setTag(null);
        this.closeButton = ((ImageButton) bindings[1]);
        this.closeButton.setTag(null);

        setRootTag(root);

        // Setup click listeners
        this.closeListener = new ClickListener(this, 1);
        // Invalidate all bindings to force a binding pass
        invalidateAll();
    }

    /**
     * Called when the close button is clicked; dismisses the bottom sheet if one is set.
     * @param v The clicked view.
     * @param id The int id associated with this view's click.
     */
    @Override
    public final void onClick(View v, int id) {
        // The field is read once, so the null check and the dismiss call use the same reference.
        app.presentation.product.BaseQuizFragment viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.dismiss();
        }
    }

    /**
     * Executes the bindings in this BottomSheetBinding, applying any clicks.
     */
    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        // Retrieves which data values have changed since the last invalidation pass.
        synchronized(this) {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the listener is attached on full rebinds only.
        if ((_dirtyFlags & 0x2L) != 0) {

            // Binds click listener adapter for closeButton

            this.closeButton.setOnClickListener(this.closeListener);
        }
    }

    /**
     * Marks all bindings dirty and schedules a new binding pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) { // Changes to dirty flags must be run in a synchronized block.
            // 2 is the only bit that executeBindings checks.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * No observed fields exist in this binding, so nothing is ever updated.
     * @return Always false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns whether or not there are any pending bindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        long _dirtyFlags;
        // Check for changes
        synchronized(this) {
            _dirtyFlags = this.dirtyFlags;
        }
        // If dirty flag is 0, then there are no pending changes
        if (_dirtyFlags == 0) {
            return false;
        }
        // else there are pending changes
        return true;
    }

}
