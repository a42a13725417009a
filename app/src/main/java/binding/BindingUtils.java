package binding;

import android.os.Build;
import android.view.View;

/** The bindings' long name for the data binding base (databinding.ViewDataBinding, androidx's). */
public abstract class BindingUtils extends databinding.ViewDataBinding {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static final int sdkInt = SDK_INT;

    public BindingUtils(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
