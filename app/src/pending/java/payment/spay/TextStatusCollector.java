package payment.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ui.ViewReference;

/**
 * Flow collector that updates a StatusHolder's bound view, chosen by numberValue. With 0, each
 * value is a Boolean loading flag that toggles progressView. With any other value, each value is a
 * String placed in statusText. Both branches read target.view on every emission, cast it to
 * StatusBinding and return Unit.INSTANCE without suspending.
 */
public final class TextStatusCollector implements FlowCollector {
    public final int numberValue;
    public final StatusHolder target;

    public TextStatusCollector(StatusHolder target, int numberValue) {
        this.numberValue = numberValue;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        String resString;
        int visibility;
        switch (numberValue) {
            case 0:
                // A null Boolean would throw NullPointerException when unboxed here.
                boolean loading = ((Boolean) value).booleanValue();
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so loading shows the view and idle
                // hides it while keeping its layout space.
                visibility = loading ? 0 : 4;

                ViewReference viewReference = target.view;
                // When target.view is null, the one shared VIEW_BINDING_OUTSIDE_LIFECYCLE instance
                // is thrown. The collecting coroutine then fails instead of writing to no view.
                if (viewReference == null) {
                    throw ViewBindingException.VIEW_BINDING_OUTSIDE_LIFECYCLE;
                }

                StatusBinding statusBinding = (StatusBinding) viewReference;
                statusBinding.progressView.setVisibility(visibility);
                return Unit.INSTANCE;
            default:
                // A null value passes this cast and reaches setText unchanged.
                resString = (String) value;
                viewReference = target.view;
                // Same guard as the loading branch: the view is read anew for every emission, so a
                // binding dropped between emissions is caught.
                if (viewReference == null) {
                    throw ViewBindingException.VIEW_BINDING_OUTSIDE_LIFECYCLE;
                }

                statusBinding = (StatusBinding) viewReference;
                statusBinding.statusText.setText(resString);
                return Unit.INSTANCE;
        }
    }
}
