package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.aigeneration.ui.AIGenerationViewModel;
import binding.BindingUtils;
import binding.DataBindingComponent;

/**
 * Base for the carousel with previous and next buttons. viewModel starts null until assigned.
 */
public abstract class CarouselBaseBinding extends BindingUtils {
    public final ImageButton nextButton;
    public final RecyclerView pageList;
    public final ImageButton prevButton;
    public final ConstraintLayout root;
    public AIGenerationViewModel viewModel;

    public CarouselBaseBinding(DataBindingComponent binding, View root, ConstraintLayout constraintLayout, ImageButton prorsusButton, ImageButton nextButton, RecyclerView pageList) {
        // 1 observed field is declared to the base.
        super(root, 1, binding);
        this.root = constraintLayout;
        this.prevButton = prorsusButton;
        this.nextButton = nextButton;
        this.pageList = pageList;
    }
}
