/*
 * Holds the currency settings screen's back button, four radio options, their group and two rows,
 * plus a reference to the activity. Views are final and fixed at construction. The activity field
 * is not final, so it can be assigned after inflation. A subclass supplies the binding passes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.presentation.currency.CurrencySettingsActivity;
import databinding.ViewDataBinding;

/**
 * Currency choice screen with four radio options, two rows and a back button; the activity handles
 * events.
 */
public abstract class CurrencySettingsBinding extends ViewDataBinding {
    /**
     * Starts as null until assigned, since nothing in this constructor sets it.
     */
    public CurrencySettingsActivity activity;
    public final ImageButton backButton;
    public final RadioButton optionOne;
    public final RadioButton optionTwo;
    public final RadioButton optionThree;
    public final RadioButton optionFour;
    public final RadioGroup radioGroup;
    public final ConstraintLayout firstRow;
    public final ConstraintLayout secondRow;

    /**
     * Arguments are stored by position, so swapping two of the same-typed radio buttons or rows at
     * the call site would silently swap which option each field names.
     */
    public CurrencySettingsBinding(DataBindingComponent boundComp, View boundParam, ImageButton backButton, RadioButton optionOne,
            RadioButton optionTwo, RadioButton optionThree, RadioButton optionFour, RadioGroup radioGroup,
            ConstraintLayout firstRow, ConstraintLayout secondRow) {
        // No observed fields; the selection is not bound through observables.
        super(boundComp, boundParam, 0);
        this.backButton = backButton;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.radioGroup = radioGroup;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }
}
