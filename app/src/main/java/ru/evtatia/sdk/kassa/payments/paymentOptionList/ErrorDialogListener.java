/*
 * Listens to an alert dialog shown by the option list fragment. Dismiss and negative clicks fall
 * through to the interface's default implementations, while a positive click sends RetryAction to
 * the fragment's view model.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import ru.evtatia.sdk.gui.dialog.YmAlertDialog;
import ru.evtatia.sdk.march.RuntimeViewModel;

public final class ErrorDialogListener implements YmAlertDialog.DialogListener {
    public final PaymentOptionListFragment fragment;

    public ErrorDialogListener(PaymentOptionListFragment paymentOptionListFragment) {
        this.fragment = paymentOptionListFragment;
    }

    @Override
    public final void onDismiss() {
        YmAlertDialog.DialogListener.DefaultImpls.onDismiss(this);
    }

    @Override
    public final void onNegativeClick() {
        YmAlertDialog.DialogListener.DefaultImpls.onNegativeClick(this);
    }

    /**
     * The view model is fetched through viewModel.getValue() and cast to RuntimeViewModel on each
     * positive click, not captured when the listener is built.
     */
    @Override
    public final void onPositiveClick() {
        ((RuntimeViewModel) this.fragment.viewModel.getValue()).handleAction(RetryAction.INSTANCE);
    }

}
