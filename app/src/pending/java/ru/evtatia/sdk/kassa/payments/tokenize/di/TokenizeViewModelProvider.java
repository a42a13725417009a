/*
 * Produces the tokenize RuntimeViewModel on each get call. It reads all eight stored providers in
 * a fixed order, from the tokenize config to the payment metrics, and passes the results to the
 * static TokenizeModule.provideRuntimeViewModel. No view model is held in this class, so each get
 * repeats the provider reads and the build.
 */
package ru.evtatia.sdk.kassa.payments.tokenize.di;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;
import ru.evtatia.sdk.kassa.payments.metrics.PaymentMetrics;
import ru.evtatia.sdk.kassa.payments.metrics.ErrorMetrics;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsEventSink;
import ru.evtatia.sdk.kassa.payments.secure.SecureStore;
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeConfig;
import ru.evtatia.sdk.march.RuntimeViewModel;

public final class TokenizeViewModelProvider implements dh.d_2 {
    public final Nh.a_2 errorMetricsProvider;
    public final Nh.a_2 metricsEventSinkProvider;
    public final Nh.a_2 metricsProvider;
    public final Nh.a_2 paymentMetricsProvider;
    public final dh.d_2 paymentParametersProvider;
    public final Nh.a_2 secureStoreProvider;
    public final Nh.a_2 tokenizeProvider;
    public final dh.d_2 uiParametersProvider;

    /**
     * Two providers, for payment and UI parameters, are typed dh.d_2 while the other six are
     * Nh.a_2. Each one is read only through get.
     */
    public TokenizeViewModelProvider(TokenizeModule tokenizeModule, Nh.a_2 tokenizeProvider, Nh.a_2 metricsProvider, Nh.a_2 metricsEventSinkProvider, dh.d_2 paymentParametersProvider, dh.d_2 uiParametersProvider, Nh.a_2 secureStoreProvider, Nh.a_2 errorMetricsProvider, Nh.a_2 paymentMetricsProvider) {
        this.tokenizeProvider = tokenizeProvider;
        this.metricsProvider = metricsProvider;
        this.metricsEventSinkProvider = metricsEventSinkProvider;
        this.paymentParametersProvider = paymentParametersProvider;
        this.uiParametersProvider = uiParametersProvider;
        this.secureStoreProvider = secureStoreProvider;
        this.errorMetricsProvider = errorMetricsProvider;
        this.paymentMetricsProvider = paymentMetricsProvider;
    }

    @Override
    public final Object get() {
        // Each provider result is cast to its parameter type, so a provider yielding another type
        // fails here with ClassCastException.
        RuntimeViewModel runtimeViewModel = TokenizeModule.provideRuntimeViewModel((TokenizeConfig) this.tokenizeProvider.get(), (MetricsReporter) this.metricsProvider.get(), (MetricsEventSink) this.metricsEventSinkProvider.get(), (PaymentParameters) this.paymentParametersProvider.get(), (UiParameters) this.uiParametersProvider.get(), (SecureStore) this.secureStoreProvider.get(), (ErrorMetrics) this.errorMetricsProvider.get(), (PaymentMetrics) this.paymentMetricsProvider.get());
        Kh.d_2.l(runtimeViewModel);
        // The same object that was passed to Kh.d_2.l is returned.
        return runtimeViewModel;
    }
}
