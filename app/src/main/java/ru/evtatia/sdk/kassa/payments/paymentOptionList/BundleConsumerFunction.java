/*
 * Adapts a two-argument callback that takes a request key and a Bundle to one of two static
 * handlers on PaymentOptionListFragment. The choice rests on the index fixed at construction: 0
 * goes to onFragmentResult and any other value to onChildFragmentResult.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

public final class BundleConsumerFunction implements Function2 {
    public final int index;
    public final PaymentOptionListFragment fragment;

    public BundleConsumerFunction(PaymentOptionListFragment paymentOptionListFragment, int i) {
        this.index = i;
        this.fragment = paymentOptionListFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast without checks, so a key that is not a String or a result that
        // is not a Bundle throws ClassCastException before dispatch.
        String requestKey = (String) obj;
        Bundle result = (Bundle) obj2;
        switch (index) {
            case 0:
                return PaymentOptionListFragment.onFragmentResult(this.fragment, requestKey, result);
            default:
                return PaymentOptionListFragment.onChildFragmentResult(this.fragment, requestKey, result);
        }
    }

}
