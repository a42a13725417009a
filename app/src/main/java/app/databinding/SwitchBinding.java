/*
 * Abstract binding base that keeps a single Switch reference for subclasses such as
 * SwitchBindingImpl, which supply executeBindings() and the other binding methods.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

/**
 * Holds only the toggle. The super call passes 0.
 */
public abstract class SwitchBinding extends ViewDataBinding {
   public static final int NO_FLAGS = 0;
   public final Switch toggle;

   public SwitchBinding(DataBindingComponent bindingComponent, View view, Switch toggle) {
      super(bindingComponent, view, 0);
      this.toggle = toggle;
   }
}
