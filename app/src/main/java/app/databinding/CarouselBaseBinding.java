/*
 * Holds the carousel screen's toolbar, two image buttons and page list, all fixed at construction.
 * It also holds a view model that setViewModel stores before scheduling a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.aigeneration.ui.AIGenerationViewModel;
import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base for the carousel with previous and next buttons. viewModel starts null until assigned.
 */
public abstract class CarouselBaseBinding extends ViewDataBinding {
    public final ImageButton ibShare;
    public final RecyclerView pageList;
    public final ImageButton prevButton;
    public final ConstraintLayout toolbar;
    public AIGenerationViewModel viewModel;

    /**
     * The second button argument is stored as ibShare, so callers pass the prev button first and
     * the share button second.
     */
    public CarouselBaseBinding(DataBindingComponent binding, View root, ConstraintLayout constraintLayout, ImageButton prorsusButton, ImageButton nextButton, RecyclerView pageList) {
        // 1 observed field is declared to the base.
        super(binding, root, 1);
        this.toolbar = constraintLayout;
        this.prevButton = prorsusButton;
        this.ibShare = nextButton;
        this.pageList = pageList;
    }

    /**
     * The model is stored before requestRebind, so the pass it schedules reads the new value. No
     * dirty bit is set and no property change is sent.
     */
    public void setViewModel(AIGenerationViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }
}
