package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import binding.BindingUtils;
import app.timeslots.ParticipantsDialogFragment;

/**
 * Base binding for the participants list: a button, an icon, the recycler and the title. The
 * sheet (dialog) is set by the owner.
 */
public abstract class RecyclerBaseBinding extends BindingUtils {
    public ParticipantsDialogFragment dialog;
    public final MaterialButton button;
    public final ImageView ivBack;
    public final RecyclerView recycler;
    public final TextView titleView;

    public RecyclerBaseBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, ImageView imageView,
                               RecyclerView recyclerView, TextView textView) {
        // 0 means no observed fields; all values are set directly.
        super(view, 0, bindingComponent);
        this.button = materialButton;
        this.ivBack = imageView;
        this.recycler = recyclerView;
        this.titleView = textView;
    }
}
