/*
 * Binds one Onboarding entry and two Boolean flags to eight mapped views. Three masks of the
 * pending bits decide what a pass touches: 0x9 gates the hint and tag visibility from flag, 0xA
 * gates the emoji, description and title from onboarding, and 0xC gates the icon and button
 * visibility from flag2. invalidateAll sets 0x8, which lies in every mask, so a full pass rewrites
 * all the views; assigning the fields directly marks nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.nordator.app.presentation.common.data.Onboarding;

import adapters.BindingAdapters;
import databinding.ViewDataBinding;
import adapters.ViewBindingAdapters;

public final class OnboardingItemBinding
        extends ViewDataBinding
{
    public static final int sDirtyFlags;
    public final MaterialButton button;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView emojiView;
    public final TextView descriptionView;
    public final TextView hintView;
    public final TextView tagView;
    public long dirtyFlags;
    public Onboarding onboarding;
    public Boolean flag;
    public Boolean flag2;
    static
    {
        sDirtyFlags = 0;
    }
    
    public OnboardingItemBinding(View view)
    {
        // Eight views are mapped by tag with no id table; index 0 is the root LinearLayout.
        this(view, ViewDataBinding.mapBindings(view, 8, null, null));
    }
    
    private OnboardingItemBinding(View view, Object[] bindings)
    {
        super(null, view, 0);
        this.button = (MaterialButton) bindings[1];
        this.titleView = (TextView) bindings[4];
        // -1 marks every bit; invalidateAll at the end of this constructor then narrows it to 0x8.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.emojiView = (TextView) bindings[3];
        this.emojiView.setTag(null);
        this.descriptionView = (TextView) bindings[5];
        this.descriptionView.setTag(null);
        this.hintView = (TextView) bindings[6];
        this.hintView.setTag(null);
        this.tagView = (TextView) bindings[7];
        this.tagView.setTag(null);
        this.button.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        // Schedules the first pass so every view gets its initial state.
        invalidateAll();
    }
    
    @Override
    public final void executeBindings()
    {
        long flags;
        synchronized (this)
        {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean flag = this.flag;
        Onboarding onboarding = this.onboarding;
        Boolean flag2 = this.flag2;
        long flagDirty = 9L & flags;
        // Starts false so that it has a value when flag2 is not being rebound.
        boolean iconVisible = false;
        boolean hintVisible;
        if (flagDirty != 0L) {
            hintVisible = ViewDataBinding.safeUnbox(flag);
        } else {
            hintVisible = false;
        }
        long onboardingDirty = 0xAL & flags;
        String description;
        String title;
        String emoji;
        // When onboarding is null, all three texts are written as null.
        if (onboardingDirty != 0L && onboarding != null) {
            description = onboarding.getDescription();
            title = onboarding.getTitle();
            emoji = onboarding.getEmoji();
        } else {
            description = null;
            emoji = null;
            title = null;
        }
        long flag2Dirty = flags & 0xCL;
        if (flag2Dirty != 0L) {
            iconVisible = ViewDataBinding.safeUnbox(flag2);
        }
        if (flag2Dirty != 0L)
        {
            // flag2 shows or hides the icon and the button together.
            ViewBindingAdapters.setVisible(this.iconView, iconVisible);
            ViewBindingAdapters.setVisible(this.button, iconVisible);
        }
        if (onboardingDirty != 0L)
        {
            BindingAdapters.setText(this.emojiView, emoji);
            BindingAdapters.setText(this.descriptionView, description);
            BindingAdapters.setText(this.titleView, title);
        }
        // flag shows or hides the hint and tag together. Example: pending 0x1 updates only these
        // two views, while 0x8 runs all three blocks.
        if (flagDirty != 0L)
        {
            ViewBindingAdapters.setVisible(this.hintView, hintVisible);
            ViewBindingAdapters.setVisible(this.tagView, hintVisible);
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
            // 0x8 lies in the 0x9, 0xA and 0xC masks, so the next pass rewrites every view.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
