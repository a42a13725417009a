package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;
import app.timeslots.ParticipantsDialogFragment;

/**
 * Base binding for the participants list: a button, an icon, the recycler and the title. The
 * sheet (dialog) is set by the owner.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public ParticipantsDialogFragment dialog;
    public final MaterialButton button;
    public final ImageView ivBack;
    public final RecyclerView recycler;
    public final TextView titleView;

    public RecyclerBaseBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, ImageView imageView,
                               RecyclerView recyclerView, TextView textView) {
        // 0 means no observed fields; all values are set directly.
        super(bindingComponent, view, 0);
        this.button = materialButton;
        this.ivBack = imageView;
        this.recycler = recyclerView;
        this.titleView = textView;
    }
}
