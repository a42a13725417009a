package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthState;
import ru.evtatia.sdk.march.RuntimeViewModel;

/**
 * A provider that builds a RuntimeViewModel for payment auth on each get call. It pulls three
 * values from its injected providers and passes them to the static
 * PaymentAuthModule.providePaymentAuthViewModel, then returns the result.
 */
public final class PaymentAuthViewModelFactory implements dh.d_2 {
    public final Nh.a_2 modelProvider;
    public final Nh.a_2 dependencyProvider;
    public final Nh.a_2 metricsProvider;

    public PaymentAuthViewModelFactory(PaymentAuthModule module, Nh.a_2 modelProvider, Nh.a_2 dependencyProvider, Nh.a_2 metricsProvider) {
        this.modelProvider = modelProvider;
        this.dependencyProvider = dependencyProvider;
        this.metricsProvider = metricsProvider;
    }

    @Override
    public final Object get() {
        // modelProvider must supply a PaymentAuthAction, dependencyProvider a PaymentAuthState and
        // metricsProvider a MetricsReporter; any other type fails the cast with
        // ClassCastException.
        PaymentAuthAction model = (PaymentAuthAction) modelProvider.get();
        PaymentAuthState dependency = (PaymentAuthState) dependencyProvider.get();
        MetricsReporter metrics = (MetricsReporter) metricsProvider.get();
        RuntimeViewModel paymentAuthViewModel = PaymentAuthModule.providePaymentAuthViewModel(model, dependency, metrics);
        Kh.d_2.l(paymentAuthViewModel);
        return paymentAuthViewModel;
    }
}
