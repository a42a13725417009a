/*
 * Declares the calendar sheet's views and two binding variables. CalendarSheetBinding fills the
 * view slots from its mapped bindings array and reads both variables while binding and on taps.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.button.MaterialButton;

import app.timeslots.CalendarDialogFragment;
import app.checkout.viewmodel.CheckoutViewModel;
import databinding.ViewDataBinding;

/**
 * Calendar dialog layout; the base is told of two observed local fields, the included progress
 * layout and the loading flag.
 */
public abstract class CalendarBaseBinding extends ViewDataBinding {
    /**
     * Read on each close or confirm tap; while null, neither tap dismisses the dialog or reports a
     * day.
     */
    public CalendarDialogFragment mDialog;
    /**
     * Supplies the loading observable; while null, the sheet counts as not loading.
     */
    public CheckoutViewModel mViewModel;
    public final MaterialButton confirmButton;
    public final CalendarView calendar;
    public final ProgressLayoutBinding progressLayout;

    public CalendarBaseBinding(DataBindingComponent boundComp, View boundParam, MaterialButton confirmButton, CalendarView calendar,
            ProgressLayoutBinding progressLayout) {
        super(boundComp, boundParam, 2);
        this.confirmButton = confirmButton;
        this.calendar = calendar;
        this.progressLayout = progressLayout;
    }
}
