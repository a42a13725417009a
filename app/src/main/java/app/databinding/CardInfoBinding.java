/*
 * Abstract base for a card binding that keeps the four views passed in by the concrete subclass as
 * public final fields, so callers can reach them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    public CardInfoBinding(DataBindingComponent _bindingComponent, View _root, ImageView imageView2, ConstraintLayout rootLayout2, TextView titleView2, TextView subtitleView2) {
        // The 0 tells ViewDataBinding that this layout observes no local fields, which matches the
        // subclass's onFieldChange always returning false.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView2;
        this.rootLayout = rootLayout2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
    }
}
