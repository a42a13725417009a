/*
 * Binding whose only view is a FragmentContainerView root. getRoot exposes that root as a plain
 * View for code that works through ViewBindingSource.
 */
package payment.spay;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import viewbinding.ViewBindingSource;

public final class FragmentContainerBinding implements ViewBindingSource {
    public final FragmentContainerView root;

    public FragmentContainerBinding(FragmentContainerView root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
