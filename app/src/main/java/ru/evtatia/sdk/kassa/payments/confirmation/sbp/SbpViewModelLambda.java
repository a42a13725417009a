/*
 * Function1 that creates a view model from RuntimeViewModelDependencies through one of two static
 * factories on EventSink, passing the captured owner along.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sbp;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.RuntimeViewModelDependencies;

public final class SbpViewModelLambda implements Function1 {
    public final int mode;
    public final EventSink owner;

    public SbpViewModelLambda(EventSink owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 picks createSbpViewModel, and any other value, for example 1 or 3, picks
        // createSbpConfirmViewModel.
        switch (this.mode) {
            case 0:
                return EventSink.createSbpViewModel(this.owner, (RuntimeViewModelDependencies) obj);
            default:
                return EventSink.createSbpConfirmViewModel(this.owner, (RuntimeViewModelDependencies) obj);
        }
    }
}
