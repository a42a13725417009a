package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.bottomsheet2.AudioOutputSheet;
import databinding.ViewDataBinding;

/**
 * Abstract holder for a list view. listAdapter may stay null; DialogFragmentSelectDeviceBinding checks it before
 * use.
 */
public abstract class RecyclerBinding extends ViewDataBinding {

    /**
     * Public and unsynchronized. Set it before any click can reach the binding.
     */
    public AudioOutputSheet listAdapter;

    public final RecyclerView recyclerView;

    public RecyclerBinding(final DataBindingComponent bindingComponent, final View root,
                final RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
