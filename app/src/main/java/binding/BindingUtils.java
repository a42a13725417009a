package binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

/**
 * The bindings' long-named base: androidx's ViewDataBinding with onFieldChange's arguments in the
 * order (localFieldId, fieldId, object), scheduleRebind for requestRebind and the unboxing and
 * lookup helpers under the names the generated code calls. Each hands on to androidx.
 */
public abstract class BindingUtils extends databinding.ViewDataBinding {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static final int sdkInt = SDK_INT;

    public BindingUtils(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

    public static Object[] bindViews(View root, int numBindings, Includes includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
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

    public static int getColor(View view, int resourceId) {
        return getColorFromResource(view, resourceId);
    }
}
