package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import databinding.ViewDataBinding;

/**
 * Binds only one label to the check box. There are no observed fields, so onFieldChange() always returns
 * false.
 */
public final class CheckableItemBinding extends ViewDataBinding {
   public static final int NO_FLAGS = 0;
   public final AppCompatCheckBox checkBox;
   public long dirtyFlags;
   public String labelText;

   public CheckableItemBinding(DataBindingComponent bindingComponent, View view, AppCompatCheckBox checkBox) {
      super(bindingComponent, view, 0);
      this.checkBox = checkBox;
   }

   @Override
   public final void executeBindings() {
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
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Value 2 lies inside mask 3, which executeBindings() tests, so the next pass writes the label.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
