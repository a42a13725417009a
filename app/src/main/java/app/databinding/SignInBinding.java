/*
 * Abstract base binding for the sign-in layout: it keeps the close text view, the SignInFragment
 * variable, and three boxed Boolean display options, each of which may be null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.presentation.common.SignInFragment;
import databinding.ViewDataBinding;

public abstract class SignInBinding extends ViewDataBinding {
    public SignInFragment fragment;
    public Boolean fullscreen;
    public Boolean transparentBackground;
    public Boolean showCloseButton;
    public final TextView close;

    public SignInBinding(DataBindingComponent boundComp, View boundParam, TextView close) {
        super(boundComp, boundParam, 0);
        this.close = close;
    }
}
