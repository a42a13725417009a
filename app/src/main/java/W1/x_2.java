package W1;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * The bindings' short names for androidx's ViewDataBinding: g = executeBindings,
 * l = hasPendingBindings, n = invalidateAll, v = onFieldChange, y = requestRebind, and the helpers
 * the generated code calls under short names. Each hands on to androidx.databinding.ViewDataBinding.
 */
public abstract class x_2 extends databinding.ViewDataBinding {

    public x_2(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void g();

    public abstract boolean l();

    public abstract void n();

    public abstract boolean v(int localFieldId, int fieldId, Object object);

    @Override
    protected final void executeBindings() {
        g();
    }

    @Override
    public final boolean hasPendingBindings() {
        return l();
    }

    @Override
    public final void invalidateAll() {
        n();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return v(localFieldId, fieldId, object);
    }

    /** The bindings that have variables set them through their own setters. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public final void y() {
        requestRebind();
    }

    public final void E(View view) {
        setRootTag(view);
    }

    public final void h() {
        executePendingBindings();
    }

    public void D(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        D(lifecycleOwner);
    }

    public final void e(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    public final boolean F(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

    public final boolean H(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    public static Object[] p(View root, int numBindings, Includes includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static int B(Integer boxed) {
        return safeUnbox(boxed);
    }

    public static boolean C(Boolean boxed) {
        return safeUnbox(boxed);
    }

    public static int j(View view, int resourceId) {
        return getColorFromResource(view, resourceId);
    }
}
