/*
 * Gives the tour download screen typed access to thirteen views supplied by the caller, plus two
 * mutable references, downloadActivity and viewModel, that this class never reads. The constructor
 * forwards the component, the root and the value 2 to the base, then stores each view in its field
 * in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.nordator.app.presentation.download.TourDownloadActivity;

import app.download2.TourDownloadStateHolder;
import databinding.ViewDataBinding;
import ru.evtatia.sdk.gui.widget.button.IconButtonView;

/**
 * Binding for the tour download screen with thirteen views. The activity and state holder can be
 * reassigned and may be null.
 */
public abstract class TourDownloadBinding extends ViewDataBinding {
    /**
     * All thirteen view fields are final and set exactly once, in the constructor.
     */
    public final MaterialButton primaryButton;
    public final CircularProgressIndicator progressIndicator;
    public final FloatingActionButton fab;
    public final ConstraintLayout rootLayout;
    /**
     * titleView, subtitleView and statusView are adjacent TextView arguments; infoView, detailView
     * and footerView form a second run after iconButton.
     */
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;
    public final RecyclerView recyclerView;
    public final LinearProgressIndicator linearProgress;
    public final IconButtonView iconButton;
    public final TextView infoView;
    public final TextView detailView;
    public final TextView footerView;
    /**
     * The constructor never assigns this or viewModel, so both start null until the caller sets
     * them.
     */
    public TourDownloadActivity downloadActivity;
    /**
     * Typed as TourDownloadStateHolder, and reassignable at any time.
     */
    public TourDownloadStateHolder viewModel;

    /**
     * Many arguments share a type, such as the seven TextViews. A wrong order at a call site still
     * compiles and binds the wrong view.
     */
    public TourDownloadBinding(DataBindingComponent component, View root,
                               MaterialButton primaryButton, CircularProgressIndicator progressIndicator,
                               FloatingActionButton fab, ConstraintLayout rootLayout,
                               TextView titleView, TextView subtitleView, TextView statusView,
                               RecyclerView recyclerView, LinearProgressIndicator linearProgress,
                               IconButtonView iconButton, TextView infoView,
                               TextView detailView, TextView footerView) {
        // This base receives 2; the value is forwarded unchanged.
        super(component, root, 2);
        // These stores run after the base constructor has returned, so the base cannot see any of
        // these fields set.
        this.primaryButton = primaryButton;
        this.progressIndicator = progressIndicator;
        this.fab = fab;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.linearProgress = linearProgress;
        this.iconButton = iconButton;
        this.infoView = infoView;
        this.detailView = detailView;
        this.footerView = footerView;
    }
}
