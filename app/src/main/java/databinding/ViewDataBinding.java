package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * The app's name for androidx's ViewDataBinding, the base of every generated binding. It hands on
 * to androidx.databinding.ViewDataBinding. The bindings come under two sets of names (W1.x_2 and
 * binding.BindingUtils, both this class): g = executeBindings, l = hasPendingBindings,
 * n = invalidateAll, v = onFieldChange with the arguments (localFieldId, fieldId, object),
 * y and scheduleRebind = requestRebind, E = setRootTag, h = executePendingBindings,
 * D = setLifecycleOwner, e = notifyPropertyChanged, F = updateLiveDataRegistration,
 * H = updateRegistration. A binding overrides one name of each pair; the other hands on to it.
 */
public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {

    /** The root view (androidx's getRoot()), under the short name the bindings read. */
    public final View e;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.e = root;
    }

    /** androidx's IncludedLayouts (the layouts a layout includes), opened to the bindings. */
    public static class Includes extends IncludedLayouts {
        public Includes(int bindingCount) {
            super(bindingCount);
        }
    }

    /** Finds the tagged views (and included layouts) of a layout without a binding component. */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return androidx.databinding.ViewDataBinding.mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    @Override
    protected void executeBindings() {
        g();
    }

    public void g() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return l();
    }

    public boolean l() {
        return hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        n();
    }

    public void n() {
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return v(localFieldId, fieldId, object);
    }

    public boolean v(int localFieldId, int fieldId, Object object) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    /** The bindings that have variables set them through their own setters. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    protected final void scheduleRebind() {
        requestRebind();
    }

    public final void y() {
        requestRebind();
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    public final void E(View view) {
        setRootTag(view);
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
    public final void h() {
        executeBindingsOn(this);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        D(lifecycleOwner);
    }

    public void D(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    public final void e(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    public final boolean F(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

    /** A LiveData slot: androidx registers it with updateLiveDataRegistration. */
    protected final boolean updateRegistration(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

    public final boolean H(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    public static Object[] p(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static Object[] bindViews(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static int B(Integer boxed) {
        return safeUnbox(boxed);
    }

    public static boolean C(Boolean boxed) {
        return safeUnbox(boxed);
    }

    public static boolean unboxBoolean(Boolean boxed) {
        return safeUnbox(boxed);
    }

    public static boolean safeBoolean(Boolean boxed) {
        return safeUnbox(boxed);
    }

    public static int unboxInt(Integer boxed) {
        return safeUnbox(boxed);
    }

    public static int j(View view, int resourceId) {
        return getColorFromResource(view, resourceId);
    }

    public static int getColor(View view, int resourceId) {
        return getColorFromResource(view, resourceId);
    }
}
