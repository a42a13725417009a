package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.nordator.app.presentation.newintro.ContentOnboardingScreenFragment;

import pt.tornelas.segmentedprogressbar.SegmentedProgressBar;

/**
 * Data binding for the base components of the onboarding screen.
 */
public abstract class OnboardingBinding extends W1.x_2 {
    public final SegmentedProgressBar progressBar;
    public final TextView skipLabel;
    public final ViewPager pager;
    /**
     * Assigned after construction, so it stays null until the owner sets it.
     */
    public ContentOnboardingScreenFragment fragment;

    /**
     * No observed slots. The progress bar, skip label and pager come straight from the layout.
     */
    public OnboardingBinding(DataBindingComponent component, View root, SegmentedProgressBar progressBar, TextView skipLabel, ViewPager pager) {
        super(root, 0, component);
        this.progressBar = progressBar;
        this.skipLabel = skipLabel;
        this.pager = pager;
    }
}
