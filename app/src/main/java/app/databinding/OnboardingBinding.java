/*
 * Holds the onboarding screen's segmented progress bar, skip label and pager for a subclass to
 * bind, plus a fragment reference that stays null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.nordator.app.presentation.newintro.ContentOnboardingScreenFragment;

import databinding.ViewDataBinding;
import pt.tornelas.segmentedprogressbar.SegmentedProgressBar;

/**
 * Data binding for the base components of the onboarding screen.
 */
public abstract class OnboardingBinding extends ViewDataBinding {
    public final SegmentedProgressBar progressBar;
    public final TextView skipLabel;
    public final ViewPager pager;
    public ContentOnboardingScreenFragment fragment;

    public OnboardingBinding(DataBindingComponent component, View root, SegmentedProgressBar progressBar, TextView skipLabel, ViewPager pager) {
        // Declares no observed sources, so a subclass only rebinds after invalidateAll.
        super(component, root, 0);
        this.progressBar = progressBar;
        this.skipLabel = skipLabel;
        this.pager = pager;
    }
}
