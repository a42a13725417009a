/*
 * Function1 that builds a view model from RuntimeViewModelDependencies by calling one of two
 * static factories on SberPayAssistedRequest with the captured owner.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.RuntimeViewModelDependencies;

public final class SberPayViewModelLambda implements Function1 {
    public final int mode;
    public final SberPayAssistedRequest owner;

    public SberPayViewModelLambda(SberPayAssistedRequest owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only mode 0 selects createSberPayViewModel. Every other mode, not just 1, selects
        // createSberPayConfirmViewModel. An argument of any other type fails the cast.
        switch (this.mode) {
            case 0:
                return SberPayAssistedRequest.createSberPayViewModel(this.owner, (RuntimeViewModelDependencies) obj);
            default:
                return SberPayAssistedRequest.createSberPayConfirmViewModel(this.owner, (RuntimeViewModelDependencies) obj);
        }
    }
}
