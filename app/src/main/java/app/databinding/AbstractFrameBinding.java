package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import W1.x_2;

public abstract class AbstractFrameBinding extends x_2 {
    public static final int UNSET_ID = 0;
    public final FrameLayout frameLayout;
    public final TextView captionView;
    public AbstractFrameBinding(DataBindingComponent component, View root, FrameLayout frameLayout, TextView textView) {
        // No observable fields, so the local field count is zero.
        super(root, 0, component);
        this.frameLayout = frameLayout;
        this.captionView = textView;
    }
}
