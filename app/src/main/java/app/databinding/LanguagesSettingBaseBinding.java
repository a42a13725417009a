/*
 * Holds the back button, the root and header layouts and the language list of the languages
 * setting screen, plus a settable activity reference that the subclass's click handler reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.nordator.app.presentation.account.LanguagesSettingActivity;
import databinding.ViewDataBinding;

/**
 * Data binding for the base components of the languages setting screen.
 */
abstract public class LanguagesSettingBaseBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final ConstraintLayout rootLayout;
    public final RecyclerView languageList;
    public final ConstraintLayout headerLayout;
    /**
     * Left null by the constructor; until something assigns it, back clicks do nothing.
     */
    public LanguagesSettingActivity activity;

    public LanguagesSettingBaseBinding(DataBindingComponent component, View root, ImageButton backButton, ConstraintLayout rootLayout, RecyclerView languageList, ConstraintLayout headerLayout) {
        // Declares no observed sources, so only invalidateAll marks a subclass dirty.
        super(component, root, 0);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.languageList = languageList;
        this.headerLayout = headerLayout;
    }
}
