package databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The app's base of every generated binding, on androidx.databinding.ViewDataBinding. Beyond
 * androidx it maps a layout's views without a binding component, keeps the including binding of an
 * included layout, runs one binding's own pending work (executeOwnBindings), answers setVariable
 * with false, and opens IncludedLayouts as a public type (Includes).
 */
public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** androidx's IncludedLayouts (the layouts a layout includes), as a type a public field can have. */
    public static class Includes extends IncludedLayouts {
        public Includes(int bindingCount) {
            super(bindingCount);
        }
    }

    /** Finds the tagged views (and included layouts) of a layout without a binding component. */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return androidx.databinding.ViewDataBinding.mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    /** The bindings that have variables set them through their own setters. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** Public, so that a binding can ask an included binding for a rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void setContainedBinding(androidx.databinding.ViewDataBinding included) {
        super.setContainedBinding(included);
    }

    private androidx.databinding.ViewDataBinding containingBinding;

    /** The binding of the layout that includes this one (androidx keeps it private). */
    public androidx.databinding.ViewDataBinding getContainingBinding() {
        return containingBinding;
    }

    public void setContainingBinding(ViewDataBinding containing) {
        containingBinding = containing;
        containing.setContainedBinding(this);
    }

    /**
     * The generated code's executeBindingsOn(this): runs this binding's pending work now. On an
     * included binding, executePendingBindings would hand the call to the including one, which, while
     * it runs its own pass, only schedules another (a pass without end).
     */
    public final void executeOwnBindings() {
        executeBindingsOn(this);
    }
}
