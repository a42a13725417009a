package app.databinding;

import android.view.View;

/**
 * Binding with no typed view fields. Its subclasses keep their view lookups only in their own
 * static tables.
 */
public abstract class PlainViewBinding extends W1.x_2 {
    /**
     * Arguments go to the base in the same order they are received, unlike the component-first
     * constructors.
     */
    public PlainViewBinding(View view, int rootIndex, Object component) {
        super(view, rootIndex, component);
    }
}
