/*
 * Base for the options form binding: the constructor stores fourteen views in final fields for
 * subclasses and callers, and the hosting quiz page is held in a plain mutable field with a getter
 * and setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.presentation.product.BaseQuizFragment;
import databinding.ViewDataBinding;

/**
 * Base binding for the options form; holds the view model and views; subclasses bind them, and the
 * 0 passed up means no observed fields.
 */
public abstract class OptionsFormBinding extends ViewDataBinding {

    /**
     * Null until setViewModel is called; getViewModel returns it as stored.
     */
    public BaseQuizFragment mViewModel;
    /**
     * Views are final and assigned only in the constructor, so the same views stay in use for the
     * binding's whole life and cannot be swapped later.
     */
    public final MaterialButton mSubmitButton;
    public final CardView mCardView;
    public final TextInputEditText mSearchInput;
    public final ImageView mIconView;
    public final LinearLayout mContainer;
    public final ConstraintLayout mRootLayout;
    public final LinearLayout mFooter;
    public final RadioGroup mOptionsGroup;
    public final TextInputLayout mInputLayout;
    public final TextView mHintText;
    public final TextView mDescriptionText;
    public final TextView mValueText;
    public final TextView mActionText;
    public final TextView mFooterText;

    /**
     * Each view is stored in the field of matching name, in constructor order.
     */
    public OptionsFormBinding(DataBindingComponent bindingComponent, View root, MaterialButton submitButton, CardView cardView, TextInputEditText searchInput, ImageView iconView, LinearLayout container, ConstraintLayout rootLayout, LinearLayout footer, RadioGroup optionsGroup, TextInputLayout inputLayout, TextView hintText, TextView descriptionText, TextView valueText, TextView actionText, TextView footerText) {
        super(bindingComponent, root, 0);
        this.mSubmitButton = submitButton;
        this.mCardView = cardView;
        this.mSearchInput = searchInput;
        this.mIconView = iconView;
        this.mContainer = container;
        this.mRootLayout = rootLayout;
        this.mFooter = footer;
        this.mOptionsGroup = optionsGroup;
        this.mInputLayout = inputLayout;
        this.mHintText = hintText;
        this.mDescriptionText = descriptionText;
        this.mValueText = valueText;
        this.mActionText = actionText;
        this.mFooterText = footerText;
    }

    /** The quiz page that hosts the form (its close button dismisses it). */
    public void setViewModel(BaseQuizFragment viewModel) {
        // Only the reference is stored: no dirty bit is set and neither notifyPropertyChanged nor
        // requestRebind is called, so bound views do not refresh from this call alone.
        mViewModel = viewModel;
    }

    /**
     * Returns the last value passed to setViewModel, or null before the first call.
     */
    public BaseQuizFragment getViewModel() {
        return mViewModel;
    }
}
