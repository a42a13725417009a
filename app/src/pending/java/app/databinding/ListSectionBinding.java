package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.aigeneration.ui.AIGenerationViewModel;
import app.aigeneration.ui.AuthorListBottomSheet;
import binding.BindingUtils;
import binding.DataBindingComponent;

/**
 * Base for a titled list section; itemModel and sectionModel are set from outside.
 */
public abstract class ListSectionBinding
        extends BindingUtils
{

    public final RecyclerView recyclerView;

    public final TextView titleView;
    public AuthorListBottomSheet itemModel;
    public AIGenerationViewModel sectionModel;
    
    public ListSectionBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, TextView titleView)
    {
        // One observable field is watched by the concrete binding.
        super(root, 1, bindingComponent);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
