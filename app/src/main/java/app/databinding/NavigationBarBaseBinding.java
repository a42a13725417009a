package app.databinding;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import binding.BindingUtils;
import androidx.databinding.DataBindingComponent;

/**
 * Abstract base holding one bottom navigation view, with zero observable local fields.
 */
public abstract class NavigationBarBaseBinding extends BindingUtils {

    public final BottomNavigationView navigationView;

    public NavigationBarBaseBinding(DataBindingComponent component, View rootView, BottomNavigationView navigationView) {
        super(rootView, 0, component);
        this.navigationView = navigationView;
    }
}
