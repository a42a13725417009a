/*
 * Adds no views; it reorders view, index and component into the base constructor's component,
 * view, index order.
 */
package app.databinding;

import android.view.View;
import databinding.ViewDataBinding;

public abstract class PlainViewBinding extends ViewDataBinding {
    public PlainViewBinding(View view, int rootIndex, Object component) {
        super(component, view, rootIndex);
    }
}
