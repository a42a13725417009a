package W1;

import android.view.View;

/** The bindings' short name for the data binding base (databinding.ViewDataBinding, androidx's). */
public abstract class x_2 extends databinding.ViewDataBinding {

    public x_2(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
