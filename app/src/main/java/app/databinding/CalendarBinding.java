/*
 * Holds the calendar screen's button, title view and calendar view for a subclass to bind, plus a
 * settable CalendarFilterSheet reference.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.button.MaterialButton;

import app.ui.calendar.CalendarFilterSheet;
import databinding.ViewDataBinding;

/**
 * Data binding for the base components of the calendar screen.
 */
abstract public class CalendarBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final TextView titleView;
    public final CalendarView calendarView;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public CalendarFilterSheet activity;

    public CalendarBinding(DataBindingComponent component, View root, MaterialButton button, TextView titleView, CalendarView calendarView) {
        // Declares zero observed sources to the base class.
        super(component, root, 0);
        this.button = button;
        this.titleView = titleView;
        this.calendarView = calendarView;
    }
}
