/*
 * Provider whose get() builds a LogoutRepository and hands it to the caller. It pulls twelve
 * collaborators out of injected providers: a Context, an HTTP client, payment, auth and option
 * sources, secure storage, keys, events, settings, logging, parameters and a TMX session. It
 * passes them to ContractDependencies.provideLogoutRepository. The fields keep only providers,
 * never resolved values, so every get() call queries all twelve again and calls the factory again.
 */
package ru.evtatia.sdk.kassa.payments.contract.di;

import android.content.Context;

import dh.i_2;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.http.PaymentHttpClient;
import ru.evtatia.sdk.kassa.payments.logout.LogoutRepository;
import ru.evtatia.sdk.kassa.payments.payment.PaymentOptionProvider;
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepository;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthRepository;
import ru.evtatia.sdk.kassa.payments.secure.SecureEventStore;
import ru.evtatia.sdk.kassa.payments.secure.SecureKeyProvider;
import ru.evtatia.sdk.kassa.payments.secure.SecureLogger;
import ru.evtatia.sdk.kassa.payments.secure.SecureSettings;
import ru.evtatia.sdk.kassa.payments.secure.SecureStore;
import ru.evtatia.sdk.kassa.payments.tmx.TmxSession;

public final class ContractDependencyFactory implements dh.d_2 {
    /**
     * Each provider field sits in the same position as the factory parameter it feeds. Field names
     * do not always match the supplied type; for example, paymentStateProvider yields the
     * PaymentOptionProvider.
     */
    public final dh.d_2 contextProvider;
    public final Nh.a_2 httpClientProvider;
    public final Nh.a_2 paymentProvider;
    public final Nh.a_2 secureStorageProvider;
    public final i_2 paymentAuthProvider;
    public final Nh.a_2 tmxProvider;
    public final dh.d_2 parametersProvider;
    public final Nh.a_2 securityProvider;
    public final Nh.a_2 secureEventProvider;
    public final Nh.a_2 secureSettingsProvider;
    public final Nh.a_2 secureLoggerProvider;
    public final Nh.a_2 paymentStateProvider;

    public ContractDependencyFactory(ContractDependencies contractDependencies, dh.d_2 contextProvider, Nh.a_2 httpClientProvider, Nh.a_2 paymentProvider, Nh.a_2 secureStorageProvider, i_2 paymentAuthProvider, Nh.a_2 tmxProvider, dh.d_2 parametersProvider, Nh.a_2 securityProvider, Nh.a_2 secureEventProvider, Nh.a_2 secureSettingsProvider, Nh.a_2 secureLoggerProvider, Nh.a_2 paymentStateProvider) {
        this.contextProvider = contextProvider;
        this.httpClientProvider = httpClientProvider;
        this.paymentProvider = paymentProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.paymentAuthProvider = paymentAuthProvider;
        this.tmxProvider = tmxProvider;
        this.parametersProvider = parametersProvider;
        this.securityProvider = securityProvider;
        this.secureEventProvider = secureEventProvider;
        this.secureSettingsProvider = secureSettingsProvider;
        this.secureLoggerProvider = secureLoggerProvider;
        this.paymentStateProvider = paymentStateProvider;
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so the context is read first and the payment
        // option provider last. Each cast must match the value its provider returns. A mismatch
        // throws ClassCastException before provideLogoutRepository is called, and no repository is
        // built for that call.
        LogoutRepository contractDependencies = ContractDependencies.provideLogoutRepository(
                (Context) contextProvider.get(),
                (PaymentHttpClient) httpClientProvider.get(),
                (PaymentRepository) paymentProvider.get(),
                (SecureStore) secureStorageProvider.get(),
                (PaymentAuthRepository) paymentAuthProvider.get(),
                (TmxSession) tmxProvider.get(),
                (PaymentParameters) parametersProvider.get(),
                (SecureKeyProvider) securityProvider.get(),
                (SecureEventStore) secureEventProvider.get(),
                (SecureSettings) secureSettingsProvider.get(),
                (SecureLogger) secureLoggerProvider.get(),
                (PaymentOptionProvider) paymentStateProvider.get());
        Kh.d_2.l(contractDependencies);
        return contractDependencies;
    }
}
