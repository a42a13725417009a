/*
 * Abstract base that exposes a search form's query EditText, suggestion RecyclerView, hint text
 * view and count text view as public final fields for SearchBarBinding and its callers.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class SearchFormBinding extends ViewDataBinding {
    public final EditText queryField;
    public final RecyclerView suggestionList;
    public final TextView hintView;
    public final TextView countView;

    public SearchFormBinding(DataBindingComponent _bindingComponent, View _root, EditText queryField, RecyclerView suggestionList, TextView hintView, TextView countView) {
        // No observable field slots are reserved.
        super(_bindingComponent, _root, 0);
        this.queryField = queryField;
        this.suggestionList = suggestionList;
        this.hintView = hintView;
        this.countView = countView;
    }
}
