package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import W1.x_2;

public abstract class AbstractAvatarRowBinding extends x_2 {
    public static final int UNSET_ID = 0;
    public final ImageView avatarView;
    public final LinearLayout contentRow;
    public final TextView nameView;
    public AbstractAvatarRowBinding(DataBindingComponent component, View root, ImageView imageView, LinearLayout linearLayout, TextView textView) {
        // No observable fields, so the local field count is zero.
        super(root, 0, component);
        this.avatarView = imageView;
        this.contentRow = linearLayout;
        this.nameView = textView;
    }
}
