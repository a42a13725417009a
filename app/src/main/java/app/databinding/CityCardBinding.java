/*
 * Binding for a city card with no bound variables. executeBindings() only clears the dirty flags.
 * invalidateAll() sets one bit and requests a rebind, and hasPendingBindings() reports true from
 * then until the next executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class CityCardBinding extends CityItemBinding {
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  public long mDirtyFlags;

  static {
    // Maps five view ids to binding slots 1 to 5; the views themselves reach this class through
    // the constructor.
    VIEWS_WITH_IDS.put(R.id.icon_483, 1);
    VIEWS_WITH_IDS.put(R.id.text_layout, 2);
    VIEWS_WITH_IDS.put(R.id.title_text_8f3, 3);
    VIEWS_WITH_IDS.put(R.id.subtitle_text_8f2, 4);
    VIEWS_WITH_IDS.put(R.id.arrow_icon, 5);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags == 0L) {
            return false;
        }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change is ever reported.
    return false;
  }

  /**
   * Forwards the four views unchanged to CityItemBinding. mDirtyFlags starts at 0 here, so nothing
   * is pending until invalidateAll() is called.
   */
  public CityCardBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, ConstraintLayout rootLayout,
      TextView titleView, TextView subtitleView) {
    super(bindingComponent, root, iconView, rootLayout, titleView, subtitleView);
  }
}
