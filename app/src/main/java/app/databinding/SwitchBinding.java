package app.databinding;

import android.view.View;
import android.widget.Switch;
import androidx.databinding.DataBindingComponent;

/**
 * Holds only the toggle. The super call passes 0.
 */
public abstract class SwitchBinding extends W1.x_2 {
   public static final int NO_FLAGS = 0;
   public final Switch toggle;

   public SwitchBinding(DataBindingComponent bindingComponent, View view, Switch toggle) {
      super(view, 0, bindingComponent);
      this.toggle = toggle;
   }
}
