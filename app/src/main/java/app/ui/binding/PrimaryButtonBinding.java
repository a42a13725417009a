/*
 * Groups a PrimaryButton with its icon, progress indicator, compose view and badge views, and
 * exposes the button as the binding's root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.stripe.android.paymentsheet.ui.PrimaryButton;

import viewbinding.ViewBindingSource;

public final class PrimaryButtonBinding implements ViewBindingSource {
    public final PrimaryButton button;
    public final ImageView icon;
    public final CircularProgressIndicator progress;
    public final ComposeView composeView;
    public final ImageView badge;

    public PrimaryButtonBinding(PrimaryButton button, ImageView icon, CircularProgressIndicator progress, ComposeView composeView, ImageView badge) {
        this.button = button;
        this.icon = icon;
        this.progress = progress;
        this.composeView = composeView;
        this.badge = badge;
    }

    /**
     * The button itself is the root, not a parent layout, so the other four views are reached
     * through their own fields rather than through getRoot.
     */
    @Override
    public View getRoot() {
        return button;
    }
}
