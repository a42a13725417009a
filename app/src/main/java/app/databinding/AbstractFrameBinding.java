/*
 * Holds final references to a frame layout and a caption text view, both passed in by a subclass
 * constructor so callers can reach the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class AbstractFrameBinding extends ViewDataBinding {
    public static final int UNSET_ID = 0;
    public final FrameLayout frameLayout;
    public final TextView captionView;
    /**
     * Both views are stored as given, with no null check.
     */
    public AbstractFrameBinding(DataBindingComponent component, View root, FrameLayout frameLayout, TextView textView) {
        // No observable fields, so the local field count is zero.
        super(component, root, 0);
        this.frameLayout = frameLayout;
        this.captionView = textView;
    }
}
