/*
 * Provider whose get() assembles a ScreenshotHost. It reads a Context, MetricsReporter,
 * TestParameters, OkHttpClient and FailureMapper from five injected providers and passes them to
 * ActivityLauncher.provideScreenshotHost. The class keeps no built instance, so each get() repeats
 * all five lookups and the factory call.
 */
package ru.evtatia.sdk.kassa.payments.config;

import android.content.Context;

import dh.i_2;

import okhttp3.OkHttpClient;

import ru.evtatia.sdk.kassa.payments.api.failures.FailureMapper;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;

public final class PaymentConfigProvider implements dh.d_2 {
    /**
     * The five provider fields are declared in the same order as the factory's parameters.
     */
    public final dh.d_2 contextProvider;
    public final Nh.a_2 metricsProvider;
    public final dh.d_2 testParametersProvider;
    public final Nh.a_2 okHttpClientProvider;
    public final i_2 failuresProvider;

    public PaymentConfigProvider(ActivityLauncher activityLauncher, dh.d_2 contextProvider, Nh.a_2 metricsProvider, dh.d_2 testParametersProvider, Nh.a_2 okHttpClientProvider, i_2 failuresProvider) {
        this.contextProvider = contextProvider;
        this.metricsProvider = metricsProvider;
        this.testParametersProvider = testParametersProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.failuresProvider = failuresProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates the arguments left to right, so the providers are queried in the order
        // listed. A provider returning the wrong type throws ClassCastException here, before
        // provideScreenshotHost runs.
        ScreenshotHost host = ActivityLauncher.provideScreenshotHost(
                (Context) contextProvider.get(),
                (MetricsReporter) metricsProvider.get(),
                (TestParameters) testParametersProvider.get(),
                (OkHttpClient) okHttpClientProvider.get(),
                (FailureMapper) failuresProvider.get());
        Kh.d_2.l(host);
        return host;
    }
}
