/*
 * Holds a ticket card's icon, status icon, layout and title views for a subclass binding. It
 * declares no bound variables and passes 0 observed fields to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class TicketCardBaseBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final ImageView statusIconView;
    public final ConstraintLayout cardLayout;
    public final TextView titleView;

    public TicketCardBaseBinding(DataBindingComponent component, View rootView, ImageView iconView, ImageView statusIconView, ConstraintLayout cardLayout, TextView titleView) {
        super(component, rootView, 0);
        this.iconView = iconView;
        this.statusIconView = statusIconView;
        this.cardLayout = cardLayout;
        this.titleView = titleView;
    }
}
