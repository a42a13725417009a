/*
 * Abstract binding for a titled list, holding the RecyclerView, the title and two variables: an
 * AllListBottomSheet handler and an AIGenerationViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.aigeneration.ui.AIGenerationViewModel;
import app.aigeneration.ui.AllListBottomSheet;
import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ListSectionBinding
        extends ViewDataBinding
{

    public final RecyclerView recyclerView;

    public final TextView titleView;
    public AllListBottomSheet handler;
    public AIGenerationViewModel viewModel;
    
    public ListSectionBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, TextView titleView)
    {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * Only stores the handler; unlike setViewModel, it requests no rebind.
     */
    public void setHandler(AllListBottomSheet handler) {
        this.handler = handler;
    }

    public void setViewModel(AIGenerationViewModel viewModel) {
        this.viewModel = viewModel;
        // Calls invalidateAll so that a pass follows and the new view model reaches the views.
        invalidateAll();
    }
}
