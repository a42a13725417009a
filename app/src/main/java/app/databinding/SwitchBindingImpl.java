package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import com.nordator.app.R;

/**
 * Has no bound variables. n() sets bit 1, and l() reports true until g() clears it.
 */
public final class SwitchBindingImpl extends SwitchBinding {
   public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
   public long dirtyFlags;

   public SwitchBindingImpl(W1.f_2 bindingComponent, View view, Switch toggle) {
      super(bindingComponent, view, toggle);
   }

   @Override
   public final void g() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean l() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void n() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      this.y();
   }

   @Override
   public final boolean v(int localFieldId, int fieldId, Object object) {
      return false;
   }

   static {
      // Three view ids map to slots 1 to 3. The constructor shown takes the toggle directly.
      viewIdIndexMap.put(R.id.title_text, 1);
      viewIdIndexMap.put(R.id.text_view2_925, 2);
      viewIdIndexMap.put(R.id.toggle, 3);
   }
}
