package databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The app's name for androidx's ViewDataBinding (the base of every generated binding): it hands on
 * to androidx.databinding.ViewDataBinding and opens to the generated mapper the members it calls.
 */
public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** androidx's IncludedLayouts (the layouts a layout includes), opened to the bindings. */
    public static class Includes extends IncludedLayouts {
        public Includes(int bindingCount) {
            super(bindingCount);
        }
    }

    /** Finds the tagged views (and included layouts) of a layout without a binding component. */
    public static Object[] mapBindings(View root, int numBindings, Includes includes, SparseIntArray viewsWithIds) {
        return androidx.databinding.ViewDataBinding.mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void setContainedBinding(androidx.databinding.ViewDataBinding included) {
        super.setContainedBinding(included);
    }
}
