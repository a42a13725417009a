/*
 * A no-argument supplier bound to one fragment that returns a value chosen by its
 * construction-time index. Index 0 gives the rating view state, 1 the fragment's view model, 2 its
 * arguments, and any other index its router.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import kotlin.jvm.functions.Function0;

public final class PresenterProviderFunction implements Function0 {
    public final int index;
    public final PaymentOptionListFragment fragment;

    public PresenterProviderFunction(PaymentOptionListFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached in this class, so each invoke calls the chosen provider method again.
        Object result;
        switch (this.index) {
            case 0:
                result = RatingView.provideState(this.fragment);
                break;
            case 1:
                result = PaymentOptionListFragment.provideViewModel(this.fragment);
                break;
            case 2:
                result = PaymentOptionListFragment.provideArgs(this.fragment);
                break;
            default:
                result = PaymentOptionListFragment.provideRouter(this.fragment);
                break;
        }
        return result;
    }

}
