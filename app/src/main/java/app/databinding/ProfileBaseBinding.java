/*
 * Declares the views of the home profile screen: the avatar, edit button, floating button and text
 * rows for name, email, phone, country, sign-out, version and a link. It also holds the auth and
 * session view models and the fragment the layout is bound against. The count of 2 passed up is
 * the number of local field ids the concrete binding can observe. The settings rows are not set in
 * the constructor, so they are null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nordator.app.presentation.screens.main.profile.HomeProfileFragment;

import agreement.AuthViewModel;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;
import de.hdodenhof.circleimageview.CircleImageView;
import app.session.UserSessionViewModel;

public abstract class ProfileBaseBinding extends ViewDataBinding {
    public final CircleImageView avatar;
    public final TextView countryView;
    public final TextView linkView;
    public final TextView signOutView;
    public final TextView nameView;
    public final TextView phoneView;
    public AuthViewModel userModel;
    public final TextView emailView;
    public UserSessionViewModel viewModel;
    public final TextView versionView;
    public final Button editButton;
    public HomeProfileFragment fragment;
    public final FloatingActionButton fab;
    /** The settings rows (currency, languages and their badge, app language) the fragment fills. */
    public TextView tvCurrency, tvLanguages, tvBadge, tvAppLanguage;

    public ProfileBaseBinding(DataBindingComponent bindingComponent, View view, FloatingActionButton floatingActionButton,
                              CircleImageView circleImageView, Button button, TextView textView, TextView textView2,
                              TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(bindingComponent, view, 2);
        this.fab = floatingActionButton;
        this.avatar = circleImageView;
        this.editButton = button;
        this.nameView = textView;
        this.emailView = textView2;
        this.phoneView = textView3;
        this.countryView = textView4;
        this.signOutView = textView5;
        this.versionView = textView6;
        this.linkView = textView7;
    }
}
