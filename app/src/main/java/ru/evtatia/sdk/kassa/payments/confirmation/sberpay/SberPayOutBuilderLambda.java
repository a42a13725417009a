/*
 * Function1 that turns an Out.Builder into an Out result by calling one of three static builders
 * on OperationResult with the captured owner. The mode fixed at construction picks the builder.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;

public final class SberPayOutBuilderLambda implements Function1 {
    public final int mode;
    public final OperationResult owner;

    public SberPayOutBuilderLambda(OperationResult owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 builds the start output and mode 1 the progress output. Every other value, such
        // as 2 or -1, falls to buildResultOut. The argument must be an Out.Builder or the cast
        // throws.
        switch (this.mode) {
            case 0:
                return OperationResult.buildStartOut(this.owner, (Out.Builder) obj);
            case 1:
                return OperationResult.buildProgressOut(this.owner, (Out.Builder) obj);
            default:
                return OperationResult.buildResultOut(this.owner, (Out.Builder) obj);
        }
    }
}
