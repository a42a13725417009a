/*
 * Abstract base binding that stores five views handed in by a subclass constructor, and leaves two
 * mutable references, a view model and an activity, for other code to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordator.app.presentation.newfeedback.FeedbackActivityRedesign;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;
import feedback.FeedbackViewModel;

/**
 * Base with one observed local field (count 1). presenterHolder and activity are variables set
 * from outside, not views.
 */
public abstract class FeedbackBinding extends ViewDataBinding {
    public final ImageView iconView;
    /**
     * Not set by the constructor, so it stays null until assigned, and readers must allow for
     * null.
     */
    public FeedbackViewModel presenterHolder;
    public FeedbackActivityRedesign activity;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView ratingView;
    public final TextView dateView;

    /**
     * Four of the views are TextViews, so argument order alone decides which field each one fills.
     */
    public FeedbackBinding(DataBindingComponent _bindingComponent, View _root, ImageView iconView2, TextView titleView2, TextView messageView2, TextView ratingView2, TextView dateView2) {
        super(_bindingComponent, _root, 1);
        this.iconView = iconView2;
        this.titleView = titleView2;
        this.messageView = messageView2;
        this.ratingView = ratingView2;
        this.dateView = dateView2;
    }
}
