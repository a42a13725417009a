/*
 * Holds the typed views and three nested bindings of the feedback screen, plus mutable activity
 * and viewModel fields for subclasses to bind against.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordator.app.presentation.newfeedback.FeedbackActivityRedesign;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import feedback.FeedbackViewModel;

public abstract class ActivityFeedbackRedesignBinding extends ViewDataBinding {

    public final SearchFormBinding contentLayout;

    public final FeedbackBinding headerLayout;

    public final ImageView iconView;

    public final AbstractRatingBarBinding optionsView;

    public final SeekBar seekBar;

    /** The progress shown while the feedback is sent (the activity's binding.loading). */
    public final View loading;

    /**
     * The constructor does not set this field, so it stays null until it is assigned, and the same
     * holds for viewModel.
     */
    public FeedbackActivityRedesign activity;

    public final Button submitButton;

    public final TextView subtitleText;

    public final TextView titleText;

    public FeedbackViewModel viewModel;

    public ActivityFeedbackRedesignBinding(DataBindingComponent bindingComponent, View view, Button button, AbstractRatingBarBinding abstractRatingBarBinding, ImageView imageView, SeekBar seekBar, SearchFormBinding searchFormBinding, FeedbackBinding feedbackBinding, TextView textView, TextView textView2) {
        // Each view except loading arrives already mapped from the subclass, and the constructor
        // only stores them.
        super(bindingComponent, view, 4);
        this.submitButton = button;
        this.optionsView = abstractRatingBarBinding;
        this.iconView = imageView;
        this.seekBar = seekBar;
        this.contentLayout = searchFormBinding;
        this.headerLayout = feedbackBinding;
        this.titleText = textView;
        this.subtitleText = textView2;
        // Unlike the other views, loading is looked up by id on the root view, so it is null if
        // the layout has no view with that id.
        this.loading = view.findViewById(com.nordator.app.R.id.loading);
    }
}
