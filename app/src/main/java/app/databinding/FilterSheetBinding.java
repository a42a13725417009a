/*
 * Abstract binding base for the filter sheet, holding its apply button, clear text and category
 * list, plus the sheet that FilterSheetClickBinding's click handling reads.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import filtersheet.FilterBottomSheet;

public abstract class FilterSheetBinding
        extends ViewDataBinding
{
    public final MaterialButton applyButton;
    public final TextView clearButton;
    public final RecyclerView categoryList;

    /**
     * Read by the click handler in FilterSheetClickBinding; while it is null, every click does
     * nothing.
     */
    public FilterBottomSheet sheet;
    
    public FilterSheetBinding(DataBindingComponent bindingComponent, View root, MaterialButton applyButton, TextView clearButton, RecyclerView categoryList)
    {
        super(bindingComponent, root, 0);
        this.applyButton = applyButton;
        this.clearButton = clearButton;
        this.categoryList = categoryList;
    }
}
