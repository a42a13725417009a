/*
 * Function0 that runs one of four handlers for the captured ItemComposables owner and returns that
 * handler's result. The mode given to the constructor picks the handler.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import kotlin.jvm.functions.Function0;

public final class SberPaySupplier implements Function0 {
    public final int mode;
    public final ItemComposables owner;

    public SberPaySupplier(ItemComposables owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Mode 0 goes to SberPayErrorContentLambda.handleAction rather than an ItemComposables
        // method. Modes 1 and 2 map to handleClose and handleRetry, and any other value lands on
        // handleDismiss.
        switch (this.mode) {
            case 0:
                return SberPayErrorContentLambda.handleAction(this.owner);
            case 1:
                return ItemComposables.handleClose(this.owner);
            case 2:
                return ItemComposables.handleRetry(this.owner);
            default:
                return ItemComposables.handleDismiss(this.owner);
        }
    }
}
