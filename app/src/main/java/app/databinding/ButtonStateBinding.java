/*
 * Drives one answer button's look from three observable slots. onFieldChange records a change in
 * slot 0, 1 or 2 as bit 0x1, 0x2 or 0x4, and invalidateAll sets 0x10 and requests a rebind.
 * executeBindings takes and clears these bits under the lock, then turns them into higher,
 * call-local bits that pass decisions from stage to stage. Those stages read a first-set and a
 * second-set state and use them to pick the background tint and whether the button is clickable.
 * The tint is answer_button_first_set when the first state holds; otherwise it is the second-set
 * or unset color, each replaced by transparent when the extra value read through safeUnbox holds.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import adapters.BindingAdapters;
import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import com.nordator.app.R;

public final class ButtonStateBinding
        extends ViewDataBinding
{
    public static final int sDirtyFlags;
    // Bits 0-2 mark changed observables, invalidateAll sets bit 4
    public long dirtyFlags;
    /**
     * The only view this binding writes: its background tint, clickability and text are all set
     * here.
     */
    public final MaterialButton button;
    static
    {
        sDirtyFlags = 0;
    }
    
    public ButtonStateBinding(DataBindingComponent bindingComponent, View root, MaterialButton button)
    {
        // The count 3 matches the local field ids 0 to 2 that onFieldChange turns into dirty bits.
        super(bindingComponent, root, 3);
        this.button = button;
    }
    
    @Override
    public final void executeBindings()
    {
        long flags;
        // Reading and zeroing the flags in one locked step means a change that arrives during
        // binding is kept for the next pass instead of being wiped.
        synchronized (this)
        {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bits 0 to 4 come from outside this method; every higher bit below is set within
        // this call to carry a decision forward.
        long dirty = flags & 0x1fL;
        long checkedFlag = 262144L;
        boolean notFirst;
        if (dirty != 0L)
        {
            if (dirty != 0L) {
                // 0x200 schedules the first-set read further down, so any pending outside change
                // makes the tint be worked out again.
                flags |= 0x200L;
            }
            boolean first = ViewDataBinding.safeUnbox((Boolean) null);
            if ((flags & 0x800L) != 0L)
            {
                if (first) {
                    flags |= 0x100L;
                } else {
                    flags |= 0x80L;
                }
            }
            if ((flags & 0x40L) != 0L)
            {
                if (first) {
                    flags |= 0x10000L;
                } else {
                    flags |= 0x8000L;
                }
            }
            if ((flags & 0x1000L) != 0L)
            {
                if (first) {
                    flags |= 0x40000L;
                } else {
                    flags |= 0x20000L;
                }
            }
            notFirst = !first;
            // With first false, 0x100000 schedules the second-state read in the next block. With
            // first true, the second state is read later, and only when the first-set state is
            // false.
            if ((flags & 0x1fL) != 0L)
            {
                if (!first) {
                    flags |= 0x100000L;
                } else {
                    flags |= 0x80000L;
                }
            }
        }
        else
        {
            notFirst = false;
        }
        boolean firstSet;
        boolean secondSet;
        boolean secondUnset;
        if ((flags & 0x100200L) != 0L)
        {
            long firstDirty = flags & 0x200L;
            if (firstDirty != 0L)
            {
                updateRegistration(1, (androidx.databinding.Observable) null);
                // firstSet picks the branch: 0x40 means the first-set color applies, and 0x20
                // means the second state must decide.
                firstSet = ViewDataBinding.safeUnbox((Boolean) null);
                if (firstDirty != 0L)
                {
                    if (firstSet) {
                        flags |= 0x40L;
                    } else {
                        flags |= 0x20L;
                    }
                }
            }
            else
            {
                firstSet = false;
            }
            if ((flags & 0x100000L) != 0L)
            {
                updateRegistration(2, (androidx.databinding.Observable) null);
                secondSet = ViewDataBinding.safeUnbox((Boolean) null);
                // Only when the first state is unset does the second state choose between 0x1000
                // (second-set color) and 0x800 (unset color).
                if ((flags & 0x20L) != 0L)
                {
                    if (secondSet) {
                        flags |= 0x1000L;
                    } else {
                        flags |= 0x800L;
                    }
                }
                secondUnset = !secondSet;
            }
            else
            {
                secondSet = false;
                secondUnset = false;
            }
        }
        else
        {
            secondSet = false;
            firstSet = false;
            secondUnset = false;
        }
        long allDirty = flags & 0x1fL;
        if (allDirty != 0L)
        {
            // With first true, the button is never made clickable, whatever the second state is.
            if (!notFirst) {
                secondUnset = false;
            }
            if (allDirty != 0L)
            {
                // 0x4000 requests the clickable computation below; 0x2000 leaves clickable false.
                if (secondUnset) {
                    flags |= 0x4000L;
                } else {
                    flags |= 0x2000L;
                }
            }
        }
        else
        {
            secondUnset = false;
        }
        boolean clickable;
        if ((flags & 0x4000L) != 0L)
        {
            updateRegistration(1, (androidx.databinding.Observable) null);
            firstSet = ViewDataBinding.safeUnbox((Boolean) null);
            if ((flags & 0x200L) != 0L)
            {
                if (firstSet) {
                    flags |= 0x40L;
                } else {
                    flags |= 0x20L;
                }
            }
            // Combined with the checks around it, clickable ends up true only when first, firstSet
            // and secondSet are all false.
            clickable = !firstSet;
        }
        else
        {
            clickable = false;
        }
        // Clickable also needs a pending outside bit, so it is true only together with an unset
        // second state and a change to apply.
        if ((flags & 0x1fL) == 0L || !secondUnset) {
            clickable = false;
        }
        int tint;
        if ((flags & 0x40L) != 0L)
        {
            boolean value = ViewDataBinding.safeUnbox((Boolean) null);
            if ((flags & 0x800L) != 0L)
            {
                if (value) {
                    flags |= 0x100L;
                } else {
                    flags |= 0x80L;
                }
            }
            if ((flags & 0x40L) != 0L)
            {
                if (value) {
                    flags |= 0x10000L;
                } else {
                    flags |= 0x8000L;
                }
            }
            if ((flags & 0x1000L) != 0L)
            {
                if (value) {
                    flags |= 0x40000L;
                } else {
                    flags |= 0x20000L;
                }
            }
            // The first-set state takes priority: this color stays as the tint, and the
            // second-state colors below do not replace it.
            tint = ViewDataBinding.getColorFromResource(this.button, R.color.answer_button_first_set);
        }
        else
        {
            tint = 0;
        }
        long secondPending = flags & 0x20L;
        // Runs whenever the first state is unset, even if the earlier second read was skipped
        // because first was true, so secondSet is known wherever the fallback below needs it.
        if (secondPending != 0L)
        {
            updateRegistration(2, (androidx.databinding.Observable) null);
            secondSet = ViewDataBinding.safeUnbox((Boolean) null);
            if (secondPending != 0L)
            {
                if (secondSet) {
                    flags |= 0x1000L;
                } else {
                    flags |= 0x800L;
                }
            }
        }
        int unsetColor;
        int setColor;
        if ((flags & 0x1800L) != 0L)
        {
            boolean value = ViewDataBinding.safeUnbox((Boolean) null);
            if ((flags & 0x800L) != 0L)
            {
                if (value) {
                    flags |= 0x100L;
                } else {
                    flags |= 0x80L;
                }
            }
            if ((flags & 0x40L) != 0L)
            {
                if (value) {
                    flags |= 0x10000L;
                } else {
                    flags |= 0x8000L;
                }
            }
            if ((flags & 0x1000L) != 0L) {
                flags |= !value ? 131072L : checkedFlag;
            }
            // Default for the set color; it is replaced by answer_button_second_set when value is
            // false.
            int colorRes = android.R.color.transparent;
            if ((flags & 0x800L) != 0L)
            {
                MaterialButton target = this.button;
                // An unset button shows answer_button_unset, or transparent when value holds.
                unsetColor = value ? ViewDataBinding.getColorFromResource(target, android.R.color.transparent) : ViewDataBinding.getColorFromResource(target, R.color.answer_button_unset);
            }
            else
            {
                unsetColor = 0;
            }
            if ((flags & 0x1000L) != 0L)
            {
                MaterialButton target;
                if (value) {
                    target = this.button;
                } else {
                    target = this.button;
                    colorRes = R.color.answer_button_second_set;
                }
                setColor = ViewDataBinding.getColorFromResource(target, colorRes);
            }
            else
            {
                setColor = 0;
            }
        }
        else
        {
            setColor = 0;
            unsetColor = 0;
        }
        if ((flags & 0x20L) != 0L)
        {
            // Fallback chain: with the first state unset, an unset second state swaps the
            // second-set color for the unset one.
            if (!secondSet) {
                setColor = unsetColor;
            }
        }
        else
        {
            setColor = 0;
        }
        if ((flags & 0x200L) != 0L)
        {
            // Example: flags 0x2 with first, firstSet and value false and secondSet true sets
            // 0x200, 0x100000, 0x20 and 0x1000. The tint becomes answer_button_second_set and
            // clickable stays false.
            if (!firstSet) {
                tint = setColor;
            }
        }
        else
        {
            tint = 0;
        }
        long finalDirty = 0x1fL & flags;
        int backgroundTint = finalDirty != 0L ? tint : 0;
        if (finalDirty != 0L)
        {
            // setBackgroundTintList is only available on a View from API 21, and
            // ColorStateList.valueOf gives one color for every state.
            if (Build.VERSION.SDK_INT >= 21) {
                this.button.setBackgroundTintList(ColorStateList.valueOf(backgroundTint));
            }
            this.button.setClickable(clickable);
        }
        // The text is reset to null only when 0x8 or 0x10 is pending, as it is after
        // invalidateAll; observable changes alone leave the text unchanged.
        if ((flags & 0x18L) != 0L) {
            BindingAdapters.setText(this.button, null);
        }
    }
    
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // 0x10 falls in the 0x1f mask, so every derived path runs, and in the 0x18 mask, so
            // the text is reset too.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Maps local field id 0, 1 or 2 to bit 0x1, 0x2 or 0x4. Only fieldId 0 counts as a change;
        // any other id or fieldId returns false and sets no bit.
        switch (localFieldId)
        {
        default:
            return false;
        case 2:
        {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this)
                {
                    this.dirtyFlags |= 0x4;
                    return true;
                }
            }
            return false;
        }
        case 1:
        {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this)
                {
                    this.dirtyFlags |= 0x2;
                    return true;
                }
            }
            return false;
        }
        case 0:
        {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this)
                {
                    this.dirtyFlags |= 0x1;
                    return true;
                }
            }
            return false;
        }
        }
    }

    /** Inflates layout/item_answer, whose binding this is (the method data binding generates for every layout's base). */
    public static ButtonStateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.item_answer, root, attachToRoot, null);
    }
}
