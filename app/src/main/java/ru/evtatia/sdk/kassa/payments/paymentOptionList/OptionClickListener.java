/*
 * Routes a click on one bank card option item to one of four static handlers on
 * PaymentOptionListClickHandler. The handler is picked by an index fixed at construction, and it
 * receives the click handler, the option and the clicked view.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import android.view.View;

/**
 * Option click listener
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int index;
    public final PaymentOptionListClickHandler clickHandler;
    public final BankCardOptionItem option;

    public OptionClickListener(PaymentOptionListClickHandler clickHandler, BankCardOptionItem option, int index) {
        this.index = index;
        this.clickHandler = clickHandler;
        this.option = option;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 means an option click, 1 the menu and 2 unbinding; every other value, negatives
        // included, reaches onInfoClick, so an unexpected index turns into an info click.
        switch (index) {
            case 0:
                PaymentOptionListClickHandler.onOptionClick(clickHandler, option, v);
                return;
            case 1:
                PaymentOptionListClickHandler.onMenuClick(clickHandler, option, v);
                return;
            case 2:
                PaymentOptionListClickHandler.onUnbindClick(clickHandler, option, v);
                return;
            default:
                PaymentOptionListClickHandler.onInfoClick(clickHandler, option, v);
                return;
        }
    }
}
