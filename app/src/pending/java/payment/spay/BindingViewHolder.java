package payment.spay;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewReference;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewReference binding;

    /**
     * The root view of the binding becomes the holder's itemView.
     */
    public BindingViewHolder(ViewReference binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Called per item; the tool's concrete type depends on the subclass.
     */
    public abstract void bind(Object tool);
}
