package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds only one label to the check box. There are no observed fields, so v() always returns
 * false.
 */
public final class CheckableItemBinding extends W1.x_2 {
   public static final int NO_FLAGS = 0;
   public final AppCompatCheckBox checkBox;
   public long dirtyFlags;
   public String labelText;

   public CheckableItemBinding(DataBindingComponent bindingComponent, View view, AppCompatCheckBox checkBox) {
      super(view, 0, bindingComponent);
      this.checkBox = checkBox;
   }

   @Override
   public final void g() {
      // The flags are copied and cleared under the lock. A bit set while this pass runs is then
      // kept for the next pass.
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String labelText = this.labelText;
      if ((dirtyFlags & 3L) != 0L) {
         TextViewBindingAdapter.setText(this.checkBox, labelText);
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
         // Value 2 lies inside mask 3, which g() tests, so the next pass writes the label.
         this.dirtyFlags = 2L;
      }

      this.y();
   }

   @Override
   public final boolean v(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
