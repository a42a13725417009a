package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.aigeneration.ui.AIGenerationViewModel;
import app.aigeneration.ui.AllListBottomSheet;
import binding.BindingUtils;
import androidx.databinding.DataBindingComponent;

/**
 * Base for a titled list section; itemModel and sectionModel are set from outside.
 */
public abstract class ListSectionBinding
        extends BindingUtils
{

    public final RecyclerView recyclerView;

    public final TextView titleView;
    public AllListBottomSheet handler;
    public AIGenerationViewModel viewModel;
    
    public ListSectionBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, TextView titleView)
    {
        // One observable field is watched by the concrete binding.
        super(root, 1, bindingComponent);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public void setHandler(AllListBottomSheet handler) {
        this.handler = handler;
    }

    public void setViewModel(AIGenerationViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }
}
