/*
 * Binds a bottom sheet that holds a RecyclerView and a close button. The constructor maps three
 * views from the root and creates one ClickListener, then invalidateAll() sets the single
 * full-rebind bit, so the next executeBindings() attaches that listener. A tap comes back through
 * _internalCallbackOnClick, which dismisses the itemCallback sheet if one is set. No fields are
 * observed, so onFieldChange reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import callback.OnClickCallback;
import callback.ClickListener;
import databinding.ViewDataBinding;
import presentation.ticket.ImportantInfoBottomSheet;
import com.nordator.app.R;

public final class BottomSheetImportantInfoBinding extends ListBinding implements OnClickCallback {
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  /**
   * Starts all-ones until invalidateAll() resets it to the full-rebind bit 0x2.
   */
  public long mDirtyFlags = -1L;

  public final ImageButton closeButton;

  /**
   * Created with source id 1; _internalCallbackOnClick ignores the id because this is the only
   * listener.
   */
  public final ClickListener closeListener;

  static {
    // Only the RecyclerView is located by id, at slot 2; the constructor reads slots 0 and 1 as
    // the root layout and the close button.
    VIEWS_WITH_IDS.put(R.id.view_2_699, 2);
  }

  public BottomSheetImportantInfoBinding(View root) {
    this(null, root, ViewDataBinding.mapBindings(root, 3, null, VIEWS_WITH_IDS));
  }

  private BottomSheetImportantInfoBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    super(bindingComponent, root, ((RecyclerView) bindings[2]));
    ((LinearLayout) bindings[0]).setTag(null);
    this.closeButton = ((ImageButton) bindings[1]);
    this.closeButton.setTag(null);
    setRootTag(root);
    // listeners
    closeListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void _internalCallbackOnClick(View callbackArg_0, int sourceId) {
    ImportantInfoBottomSheet itemCallback = this.itemCallback;
    if (itemCallback != null) {
        itemCallback.dismiss();
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // The flags are read and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next rebind and is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    // In this class bit 0x2 is set only by invalidateAll() or by the all-ones start value, so the
    // listener is attached once per full rebind.
    if ((dirtyFlags & 0x2L) != 0L) {
        this.closeButton.setOnClickListener(closeListener);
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
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
