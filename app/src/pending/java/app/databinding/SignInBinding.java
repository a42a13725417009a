package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.nordator.app.presentation.common.SignInFragment;

/**
 * Sign-in text layout; the three flags and the fragment are binding variables set from outside.
 */
public abstract class SignInBinding extends W1.x_2 {
    public SignInFragment mFragment;
    public Boolean mFirstFlag;
    public Boolean mSecondFlag;
    public Boolean mThirdFlag;
    public final TextView textView;

    public SignInBinding(W1.f_2 boundComp, View boundParam, TextView textView) {
        // No observed fields for this layout.
        super(boundParam, 0, boundComp);
        this.textView = textView;
    }
}
