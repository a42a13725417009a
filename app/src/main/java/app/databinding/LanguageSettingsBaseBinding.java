/*
 * Holds the language settings screen's back button, radio group, two option layouts and title. It
 * also holds the activity that LanguageSettingsBinding calls on a back click.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordator.app.presentation.account.AppLanguageSettingsActivity;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base for the language settings screen. activity starts null until assigned.
 */
public abstract class LanguageSettingsBaseBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final RadioGroup languageGroup;
    public final ConstraintLayout firstOption;
    public final ConstraintLayout secondOption;
    public final TextView title;
    /**
     * Nothing in this class assigns it, so back clicks are dropped until a caller does.
     */
    public AppLanguageSettingsActivity activity;

    /**
     * LanguageSettingsBinding passes mapBindings slots 1, 4, 0, 2 and 3 to these five view
     * parameters in that order, so reordering them here means changing that call too.
     */
    public LanguageSettingsBaseBinding(DataBindingComponent binding, View root, ImageButton backBtn, RadioGroup group, ConstraintLayout first, ConstraintLayout second, TextView titleText) {
        // 0 observed fields are passed to the base.
        super(binding, root, 0);
        this.backButton = backBtn;
        this.languageGroup = group;
        this.firstOption = first;
        this.secondOption = second;
        this.title = titleText;
    }
}
