/*
 * RecyclerView view holder built around a binding source, whose root view becomes the holder's
 * item view; subclasses fill that view for each item through bind.
 */
package payment.spay;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingSource;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewBindingSource binding;

    public BindingViewHolder(ViewBindingSource binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void bind(Object tool);
}
