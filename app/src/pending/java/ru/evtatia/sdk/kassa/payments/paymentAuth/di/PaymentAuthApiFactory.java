/*
 * A provider that builds a new PaymentAuthApi on each get call. It pulls a PaymentHttpClient, an
 * OkHttpClient and an ApiFailureMapper from its three injected providers and passes them to the
 * static PaymentAuthModule.providePaymentAuthApi.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import okhttp3.OkHttpClient;

import ru.evtatia.sdk.kassa.payments.api.PaymentAuthApi;
import ru.evtatia.sdk.kassa.payments.api.failures.ApiFailureMapper;
import ru.evtatia.sdk.kassa.payments.http.PaymentHttpClient;

public final class PaymentAuthApiFactory implements dh.d_2 {
    public final Nh.a_2 httpClientProvider;
    public final Nh.a_2 okHttpClientProvider;
    public final Nh.a_2 failuresProvider;

    public PaymentAuthApiFactory(PaymentAuthModule module, Nh.a_2 httpClientProvider, Nh.a_2 okHttpClientProvider, Nh.a_2 failuresProvider) {
        this.httpClientProvider = httpClientProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.failuresProvider = failuresProvider;
    }

    @Override
    public final Object get() {
        // The three providers are read in this order and cast without checks, so a provider that
        // returns another type throws ClassCastException before the API is built.
        PaymentHttpClient httpClient = (PaymentHttpClient) httpClientProvider.get();
        OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
        ApiFailureMapper failures = (ApiFailureMapper) failuresProvider.get();
        PaymentAuthApi api = PaymentAuthModule.providePaymentAuthApi(httpClient, okHttpClient, failures);
        Kh.d_2.l(api);
        return api;
    }
}
