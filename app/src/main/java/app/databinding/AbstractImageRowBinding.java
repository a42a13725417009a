package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import W1.x_2;

public abstract class AbstractImageRowBinding extends x_2 {
    public static final int UNSET_ID = 0;
    public final ImageView iconView;
    public final LinearLayout contentRow;
    public final TextView labelView;
    public AbstractImageRowBinding(DataBindingComponent component, View root, ImageView imageView, LinearLayout linearLayout, TextView textView) {
        // No observable fields, so the local field count is zero.
        super(root, 0, component);
        this.iconView = imageView;
        this.contentRow = linearLayout;
        this.labelView = textView;
    }
}
