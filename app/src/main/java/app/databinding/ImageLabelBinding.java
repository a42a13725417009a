/*
 * Binds a NamedIcon to an icon and a label inside the item_app_redesign layout. Setting item does
 * not mark it dirty; invalidateAll sets bit 0x2 and requests a rebind, and executeBindings, once
 * it has taken and cleared the pending bits under the lock, writes the drawable and name when bit
 * 0x1 or 0x2 is pending.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BindingAdapters;
import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.menu.NamedIcon;

public final class ImageLabelBinding
		extends ViewDataBinding
{
	public static final int sDirtyFlags;
	public long dirtyFlags;
	public final ConstraintLayout rootLayout;
	public final ImageView iconView;
	/**
	 * Read only by executeBindings; assigning it directly does not schedule a pass.
	 */
	public NamedIcon item;
	public final TextView labelView;
	static
	{
		sDirtyFlags = 0;
	}
	
	public ImageLabelBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView iconView, TextView labelView)
	{
		super(bindingComponent, root, 0);
		this.rootLayout = rootLayout;
		this.iconView = iconView;
		this.labelView = labelView;
	}

	public static ImageLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot)
	{
		// Inflates item_app_redesign through DataBindingUtil, which returns the binding created
		// for that layout.
		return androidx.databinding.DataBindingUtil.inflate(inflater, com.nordator.app.R.layout.item_app_redesign, root, attachToRoot);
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
		// The item is copied to a local once, so both views in a pass come from the same item.
		NamedIcon item = this.item;
		long itemDirty = flags & 0x3;
		String name;
		Drawable drawable;
		// A null item clears both the icon and the label instead of leaving the old ones.
		if (itemDirty != 0L && item != null)
		{
			name = item.name;
			drawable = item.drawable;
		}
		else
		{
			name = null;
			drawable = null;
		}
		if (itemDirty != 0L)
		{
			this.iconView.setImageDrawable(drawable);
			BindingAdapters.setText(this.labelView, name);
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
			// 0x2 lies within the 0x3 mask, so the next pass redraws both the icon and the label.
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
