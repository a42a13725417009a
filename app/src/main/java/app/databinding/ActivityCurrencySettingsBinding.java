/*
 * Binds the currency settings screen. Five click listeners, each carrying a source id from 1 to 5,
 * are attached to the back button and to four radio options during a full rebind. Every click
 * comes back through onClick, which sends id 1 to the activity's back handling and ids 2 to 5 to
 * changeColor with the option that was tapped. The inherited activity field must be set for clicks
 * to have any effect; while it is null they are ignored. A single dirty bit, 2, stands for the
 * whole rebind: invalidateAll sets it and executeBindings consumes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordator.app.presentation.currency.CurrencySettingsActivity;

import databinding.ViewDataBinding;
import callback.ClickHandler;
import callback.ClickListener;
import com.nordator.app.R;

public final class ActivityCurrencySettingsBinding extends CurrencySettingsBinding implements ClickHandler {
    public final ClickListener backClickListener;
    public final ClickListener colorListener1;
    public final ClickListener colorListener2;
    public final ClickListener colorListener3;
    public final ClickListener colorListener4;
    public long dirtyFlags = -1L;
    /**
     * Maps four layout ids to slots 6 to 9 of the ten-slot array that mapBindings fills for the
     * constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.view_2, 6);
        viewIds.put(R.id.text_view, 7);
        viewIds.put(R.id.text_view2, 8);
        viewIds.put(R.id.view_9, 9);
    }

    public ActivityCurrencySettingsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 10, null, viewIds));
    }

    // Views are mapped once and shared by the super call and the fields
    private ActivityCurrencySettingsBinding(View view, Object[] bindings) {
        super(null, view, (ImageButton) bindings[1], (RadioButton) bindings[2], (RadioButton) bindings[5], (RadioButton) bindings[4], (RadioButton) bindings[3], (RadioGroup) bindings[9], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[6]);
        TextView textView = (TextView) bindings[7];
        TextView textView2 = (TextView) bindings[8];
        // Clears the tags on the views the constructor holds for binding; setRootTag then ties the
        // root view to this binding.
        this.backButton.setTag(null);
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.optionThree.setTag(null);
        this.optionFour.setTag(null);
        this.firstRow.setTag(null);
        setRootTag(view);
        this.backClickListener = new ClickListener(this, 1);
        // The listener field numbers do not follow the option numbers: colorListener2 carries id 3
        // and is attached to optionFour in executeBindings, so each option still reaches
        // changeColor with itself.
        this.colorListener1 = new ClickListener(this, 2);
        this.colorListener3 = new ClickListener(this, 4);
        this.colorListener4 = new ClickListener(this, 5);
        this.colorListener2 = new ClickListener(this, 3);
        // Runs only after the listeners exist, because the rebind it requests attaches them; it
        // also replaces the -1 start value of dirtyFlags with the single full-rebind bit.
        invalidateAll();
    }

    @Override // listener.ClickHandler
    public final void onClick(View view, int sourceId) {
        CurrencySettingsActivity currencySettingsActivity;
        // Ids follow listener construction: 1 goes back, 2 picks optionOne, 3 optionFour, 4
        // optionThree and 5 optionTwo, which matches the view each listener is attached to.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5 && (currencySettingsActivity = this.activity) != null) {
                            currencySettingsActivity.changeColor(this.optionTwo);
                            return;
                        }
                        return;
                    }
                    CurrencySettingsActivity fourthOptionActivity = this.activity;
                    if (fourthOptionActivity != null) {
                        fourthOptionActivity.changeColor(this.optionThree);
                        return;
                    }
                    return;
                }
                CurrencySettingsActivity thirdOptionActivity = this.activity;
                if (thirdOptionActivity != null) {
                    thirdOptionActivity.changeColor(this.optionFour);
                    return;
                }
                return;
            }
            CurrencySettingsActivity firstOptionActivity = this.activity;
            if (firstOptionActivity != null) {
                firstOptionActivity.changeColor(this.optionOne);
                return;
            }
            return;
        }
        // For id 1 the activity is treated as a ComponentActivity, and its back handling runs only
        // when one is set.
        ComponentActivity componentActivity = this.activity;
        if (componentActivity != null) {
            componentActivity.onBackPressed();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change flagged while this pass runs
            // waits for the next pass and is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll, so listeners are attached once per full rebind and
        // on no other change.
        if ((flags & 2) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
            this.optionOne.setOnClickListener(this.colorListener1);
            this.optionTwo.setOnClickListener(this.colorListener4);
            this.optionThree.setOnClickListener(this.colorListener3);
            this.optionFour.setOnClickListener(this.colorListener2);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }
}
