/*
 * Completes SwitchBinding without writing to the toggle. The view arrives through the constructor,
 * the overrides only set, report or clear one dirty flag, and onFieldChange() ignores every
 * change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

/**
 * Has no bound variables. invalidateAll() sets bit 1, and hasPendingBindings() reports true until executeBindings() clears it.
 */
public final class SwitchBindingImpl extends SwitchBinding {
   public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
   public long dirtyFlags;

   /**
    * Receives the toggle directly rather than through a tag lookup and does not call
    * invalidateAll(), so dirtyFlags starts at 0 and no rebind is requested at construction.
    */
   public SwitchBindingImpl(DataBindingComponent bindingComponent, View view, Switch toggle) {
      super(bindingComponent, view, toggle);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   static {
      viewIdIndexMap.put(R.id.title_text, 1);
      viewIdIndexMap.put(R.id.text_view2_925, 2);
      viewIdIndexMap.put(R.id.toggle, 3);
   }
}
