/*
 * Holds the bottom navigation view for subclasses such as BottomNavigationBinding. It declares no
 * bound variables and passes 0 observed fields to the base class.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class NavigationBarBaseBinding extends ViewDataBinding {

    public final BottomNavigationView navigationView;

    public NavigationBarBaseBinding(DataBindingComponent component, View rootView, BottomNavigationView navigationView) {
        super(component, rootView, 0);
        this.navigationView = navigationView;
    }
}
