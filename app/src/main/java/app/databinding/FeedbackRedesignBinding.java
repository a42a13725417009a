/*
 * Drives a three-step feedback screen from the view model's step value. The root layout is mapped
 * into nine binding slots, three of which hold included child bindings for the step layouts; the
 * constructor tags the views, creates the click listener and calls invalidateAll. executeBindings
 * reads the step through an observable field, derives which child, counter, progress and texts
 * apply, hands the view model and activity to the third child, and finally runs each child's own
 * bindings. onFieldChange raises bits 1 to 8 for the step field and the three children, and
 * hasPendingBindings and invalidateAll also consult or reset those children.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.nordator.app.presentation.newfeedback.FeedbackActivityRedesign;

import adapters.ViewBindingAdapters;
import callback.ClickHandler;
import callback.ClickListener;
import databinding.ViewDataBinding;
import feedback.FeedbackViewModel;
import com.nordator.app.R;

public final class FeedbackRedesignBinding extends ActivityFeedbackRedesignBinding implements ClickHandler {
    /**
     * Nine slots; slot 0 (the root) includes the three step layouts at slots 6, 7 and 8.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(9);
    /**
     * Built with this binding as handler and id 1; executeBindings attaches it to the icon view.
     */
    public final ClickListener callback;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 64.
     */
    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0,
                new String[]{"first_step_feedback_layout", "second_step_feedback_layout", "third_step_feedback_layout"}, new int[]{6, 7, 8},
                new int[]{R.layout.first_step_feedback_layout, R.layout.second_step_feedback_layout, R.layout.third_step_feedback_layout});
    }


    public FeedbackRedesignBinding(View root) {
        // mapBindings fills the nine-slot array from the root view using INCLUDES; no id table is
        // passed.
        this(root, ViewDataBinding.mapBindings(root, 9, INCLUDES, null));
    }

    private FeedbackRedesignBinding(View root, Object[] bindings) {
        // Slot order matters: 5 is the submit button, 6, 7 and 8 the step bindings, 1 the icon, 2
        // the seek bar, 3 and 4 the two texts.
        super(null, root, (Button) bindings[5], (AbstractRatingBarBinding) bindings[6], (ImageView) bindings[1], (SeekBar) bindings[2], (SearchFormBinding) bindings[7], (FeedbackBinding) bindings[8], (TextView) bindings[3], (TextView) bindings[4]);
        this.submitButton.setTag(null);
        if (this.optionsView != null) {
            this.optionsView.setContainingBinding(this);
        }
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.seekBar.setTag(null);
        if (this.contentLayout != null) {
            this.contentLayout.setContainingBinding(this);
        }
        if (this.headerLayout != null) {
            this.headerLayout.setContainingBinding(this);
        }
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        this.callback = new ClickListener(this, 1);
        // Runs last, after the listener exists and the child bindings it invalidates are set, so
        // the first pass can attach a non-null listener.
        this.invalidateAll();
    }

    /**
     * Forwards the owner to all three children, which must be non-null by the time this is called.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.optionsView.setLifecycleOwner(owner);
        this.contentLayout.setLifecycleOwner(owner);
        this.headerLayout.setLifecycleOwner(owner);
    }

    /**
     * Ignores the view and id: every click routed here triggers back navigation on the activity,
     * or does nothing while no activity is set.
     */
    @Override
    public final void onClick(View view, int sourceId) {
        FeedbackActivityRedesign activity = this.activity;
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean ratingView;
        boolean optionsView;
        boolean contentLayout;
        boolean profileLayout;
        String webTitle = null;
        int currentStepValue;

        Integer currentStep;
        String subtitleText;
        String submitButton;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both are read once, so one pass works with a single pair even if either field is
        // reassigned meanwhile.
        FeedbackActivityRedesign activity = this.activity;
        FeedbackViewModel feedbackModel = this.viewModel;


        subtitleText = null;
        submitButton = null;

        // 97 is 64|32|1: a full rebind, bit 32 or a step-field change recomputes every
        // step-derived value.
        long step = dirtyFlags & 97L;

        currentStep = null;
        if (step != 0L) {
            ObservableField step2 = null;
            if (feedbackModel != null) {
                step2 = feedbackModel.getStep();
            }
            // Registers the field in slot 0 so its later changes arrive in onFieldChange as local
            // id 0; this call happens even when the field is null.
            this.updateRegistration(0, step2);
            if (step2 != null) {
                currentStep = (Integer) step2.get();
            }
            currentStepValue = ViewDataBinding.safeUnbox(currentStep);
            // Counter text, e.g. step 1 gives "1/2"; a null step concatenates to "null/2".
            subtitleText = currentStep + "/2";
            // Only the layout of the current step (1 to 3) is shown.
            optionsView = currentStepValue < 3 ? true : false;
            contentLayout = currentStepValue == 2 ? true : false;
            profileLayout = currentStepValue == 3 ? true : false;
            // ratingView shows the first child and picks the subtitle string; each of the four
            // flags is true for at most one step value.
            ratingView = currentStepValue == 1 ? true : false;

            // Always true inside this branch: bit 1024 records step 2, and bit 512 marks every
            // other step so the label test below runs.
            if (step != 0L) {
                if (contentLayout) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            // Only when the step is not 2 does the choice between step 3 and the rest matter.
            if ((dirtyFlags & 512L) != 0L) {
                if (profileLayout) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            if ((dirtyFlags & 97L) != 0L) {
                if (ratingView) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
            // Step 1 gets the rating prompt, every other step, including 0 and 3, the text prompt;
            // the string is held in submitButton but shown in subtitleText.
            submitButton = this.subtitleText.getResources().getString((ratingView ? R.string.feedback_step_rate : R.string.feedback_step_text));
        } else {
            // With no step change every flag is false, but no view is touched either, since the
            // views are only written under mask 97.
            contentLayout = false;
            optionsView = false;
            profileLayout = false;
            ratingView = false;
            currentStepValue = 0;
        }

        if ((dirtyFlags & 512L) != 0L) {
            // Step 3 gets the web label, any other step except 2 the next label.
            webTitle = this.submitButton.getResources().getString((profileLayout ? R.string.continue_on_web : R.string.feedback_next));
        }

        if ((dirtyFlags & 97L) != 0L) {
            if (contentLayout) {
                // Step 2 overrides with the send label; e.g. step 1 shows next, step 2 send, step
                // 3 the web label.
                webTitle = this.submitButton.getResources().getString(R.string.feedback_send);
            }
            TextViewBindingAdapter.setText(this.submitButton, webTitle);
            // Visibility by step: the first child at 1, the second at 2, the third at 3, while the
            // seek bar, counter and subtitle show for any step below 3.
            ViewBindingAdapters.setVisible(this.optionsView.getRoot(), ratingView);
            ViewBindingAdapters.setVisible(this.seekBar, optionsView);
            ProgressBar progressBar = this.seekBar;
            // Progress is written only when it differs, so an unchanged step leaves the bar alone.
            if (currentStepValue != progressBar.getProgress()) {
                progressBar.setProgress(currentStepValue);
            }
            ViewBindingAdapters.setVisible(this.contentLayout.getRoot(), (contentLayout));
            ViewBindingAdapters.setVisible(this.headerLayout.getRoot(), (profileLayout));
            TextViewBindingAdapter.setText(this.titleText, subtitleText);
            ViewBindingAdapters.setVisible(this.titleText, (optionsView));
            TextViewBindingAdapter.setText(this.subtitleText, submitButton);
            ViewBindingAdapters.setVisible(this.subtitleText, (optionsView));
        }
        // Bit 64 comes from invalidateAll, so the back-click listener is attached on full rebinds.
        if ((dirtyFlags & 64L) != 0L) {
            this.iconView.setOnClickListener(this.callback);
        }
        // 96 is 64|32: the view model is handed to the third child, whose own mask gets bit 4
        // before it is asked to rebind.
        if ((dirtyFlags & 96L) != 0L) {
            BookingPromoBinding headerBinding = (BookingPromoBinding) this.headerLayout;
            headerBinding.presenterHolder = feedbackModel;
            synchronized (headerBinding) {
                // The child's mask is changed under the child's own lock, the same lock its own
                // methods use.
                headerBinding.setMDirtyFlags(headerBinding.getMDirtyFlags() | 4L);
            }
            headerBinding.notifyPropertyChanged(63);
            headerBinding.requestRebind();
        }
        // 80 is 64|16: the activity goes to the same child, this time with bit 2.
        if ((dirtyFlags & 80L) != 0L) {
            BookingPromoBinding headerBinding = (BookingPromoBinding) this.headerLayout;
            headerBinding.activity = activity;
            synchronized (headerBinding) {
                headerBinding.setMDirtyFlags(headerBinding.getMDirtyFlags() | 2L);
            }
            headerBinding.notifyPropertyChanged(1);
            headerBinding.requestRebind();
        }
        // Children run their bindings only after this pass has pushed its values into them.
        this.optionsView.executeOwnBindings();
        this.contentLayout.executeOwnBindings();
        this.headerLayout.executeOwnBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, checked after this binding's own mask.
        if (this.optionsView.hasPendingBindings()) {
            return true;
        }
        if (this.contentLayout.hasPendingBindings()) {
            return true;
        }
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 is part of masks 97, 96 and 80, so a full pass recomputes the step values and
            // refreshes both inputs of the third child.
            this.dirtyFlags = 64L;
        }
        // Children are invalidated before this binding requests its own rebind.
        this.optionsView.invalidateAll();
        this.contentLayout.invalidateAll();
        this.headerLayout.invalidateAll();
        this.requestRebind();
    }

    /**
     * Local ids 0 to 3 stand for the step field and the three children; each raises one of bits 1,
     * 2, 4 or 8 when field id 0 changes, and any other field id returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0: {
                ObservableField stepField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return result;
            }
            case 1: {
                SearchFormBinding contentBinding = (SearchFormBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return result;
            }
            case 2: {
                AbstractRatingBarBinding optionsBinding = (AbstractRatingBarBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return result;
            }
            case 3: {
                FeedbackBinding headerBinding = (FeedbackBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return result;
            }
        }
        return false;
    }

}
