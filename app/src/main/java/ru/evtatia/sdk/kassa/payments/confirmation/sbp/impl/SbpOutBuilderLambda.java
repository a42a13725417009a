/*
 * Function1 that maps an Out.Builder to an Out result through one of two static builders on
 * CheckoutState, chosen by the mode fixed at construction.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;

public final class SbpOutBuilderLambda implements Function1 {
    public final int mode;
    public final CheckoutState owner;

    public SbpOutBuilderLambda(CheckoutState owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only mode 0 reaches buildStartOut. Every other mode builds the result output, and a
        // non-Out.Builder argument throws on the cast.
        switch (this.mode) {
            case 0:
                return CheckoutState.buildStartOut(this.owner, (Out.Builder) obj);
            default:
                return CheckoutState.buildResultOut(this.owner, (Out.Builder) obj);
        }
    }
}
