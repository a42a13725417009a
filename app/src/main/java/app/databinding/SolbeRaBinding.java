/*
 * Gives the tour progress screen typed access to its views, so the activity and the view model can
 * reach them without lookups. Thirty-five views arrive through the constructor already resolved,
 * and the constructor finds three more by id on the root after storing those. The progressActivity
 * and viewModel fields are plain mutable references that this class never reads or sets.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.nordator.app.presentation.tour.progress.SolbeRaActivity;

import app.solbera.SolbeRaViewModel;
import databinding.ViewDataBinding;

/**
 * Binding for the tour progress screen with 35 views. The activity and viewModel can be reassigned
 * and may be null.
 */
public abstract class SolbeRaBinding extends ViewDataBinding {
    /**
     * The four ImageButton arguments, back, close, play and pause, are told apart only by their
     * position in the argument list.
     */
    public final ImageButton backButton;
    public final ImageButton closeButton;
    /**
     * filterChips, sortChips and statusChips share a type, so the order at the call site decides
     * which group each field holds.
     */
    public final ChipGroup filterChips;
    public final ChipGroup sortChips;
    public final ChipGroup statusChips;
    /**
     * The four Chip fields are assigned in the order all, active, done, pending, following the
     * parameter list.
     */
    public final Chip chipAll;
    public final Chip chipActive;
    public final Chip chipDone;
    public final Chip chipPending;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final CardView summaryCard;
    public final ConstraintLayout controlsLayout;
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    /**
     * Nine ImageView arguments fall in two runs, four here and five after dividerView, so a shift
     * within either run compiles silently.
     */
    public final ImageView coverImage;
    public final ImageView thumbImage;
    public final ImageView iconImage;
    public final ImageView badgeImage;
    /**
     * Typed as a plain View, so any widget passed here is accepted without a cast.
     */
    public final View dividerView;
    public final ImageView shareIcon;
    public final ImageView menuIcon;
    public final ImageView infoIcon;
    public final ImageView bookmarkIcon;
    public final ImageView starIcon;
    public final ViewPager2 pager;
    public final NestedScrollView scrollView;
    public final PlayerControlView playerControl;
    public final PlayerControlView miniPlayerControl;
    public final RecyclerView itemList;
    /**
     * Four TextView arguments close the parameter list in this order.
     */
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView durationView;
    public final TextView priceView;
    /**
     * This field and the two after it are not constructor arguments; the constructor fills them by
     * id lookup on root as its last steps.
     */
    public final TextView tvDeviceSelect;
    /**
     * Typed as View, so the lookup accepts whatever widget carries next_button in the layout.
     */
    public final View nextButton;
    public final TextView nextButtonLabel;
    /**
     * The constructor never assigns this or viewModel, so both start null.
     */
    public SolbeRaActivity progressActivity;
    public SolbeRaViewModel viewModel;

    /**
     * Many arguments share a type: seven ImageView, four Chip, four ConstraintLayout and two
     * PlayerControlView. A misordered call compiles but binds the wrong widget, so match the
     * parameter order exactly.
     */
    public SolbeRaBinding(DataBindingComponent component, View root,
                               ImageButton backButton, ImageButton closeButton,
                               ChipGroup filterChips, ChipGroup sortChips, ChipGroup statusChips,
                               Chip chipAll, Chip chipActive, Chip chipDone, Chip chipPending,
                               ConstraintLayout headerLayout, ConstraintLayout contentLayout,
                               ConstraintLayout footerLayout, CardView summaryCard,
                               ConstraintLayout controlsLayout, ImageButton playButton,
                               ImageButton pauseButton, ImageView coverImage,
                               ImageView thumbImage, ImageView iconImage,
                               ImageView badgeImage, View dividerView,
                               ImageView shareIcon, ImageView menuIcon,
                               ImageView infoIcon, ImageView bookmarkIcon,
                               ImageView starIcon, ViewPager2 pager,
                               NestedScrollView scrollView, PlayerControlView playerControl,
                               PlayerControlView miniPlayerControl, RecyclerView itemList,
                               TextView titleView, TextView subtitleView,
                               TextView durationView, TextView priceView) {
        // This base receives 1; the value is forwarded unchanged.
        super(component, root, 1);
        // Fields are stored after the base constructor returns, so the base never sees them set.
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.filterChips = filterChips;
        this.sortChips = sortChips;
        this.statusChips = statusChips;
        this.chipAll = chipAll;
        this.chipActive = chipActive;
        this.chipDone = chipDone;
        this.chipPending = chipPending;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.summaryCard = summaryCard;
        this.controlsLayout = controlsLayout;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.dividerView = dividerView;
        this.shareIcon = shareIcon;
        this.menuIcon = menuIcon;
        this.infoIcon = infoIcon;
        this.bookmarkIcon = bookmarkIcon;
        this.starIcon = starIcon;
        // The pager, scroll view and the two player controls are separate fields. playerControl
        // and miniPlayerControl are distinguished only by their position in the arguments.
        this.pager = pager;
        this.scrollView = scrollView;
        this.playerControl = playerControl;
        this.miniPlayerControl = miniPlayerControl;
        this.itemList = itemList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
        this.priceView = priceView;
        // findViewById returns null when root holds no view with this id, so this field, unlike
        // the passed-in ones, can be null even with a correct call site.
        this.tvDeviceSelect = root.findViewById(com.nordator.app.R.id.tv_device_select);
        this.nextButton = root.findViewById(com.nordator.app.R.id.next_button);
        // The generic findViewById result is cast to TextView on assignment, so a view of another
        // type under this id fails with a ClassCastException during construction.
        this.nextButtonLabel = root.findViewById(com.nordator.app.R.id.next_button_label);
    }
}
