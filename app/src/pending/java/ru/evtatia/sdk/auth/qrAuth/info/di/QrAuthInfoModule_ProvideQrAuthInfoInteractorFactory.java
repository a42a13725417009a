/*
 * Supplies a QrAuthInfoInteractor through the d_2 interface. Each get call reads a
 * SignInRepository from the stored a_2 provider, asks the module to build the interactor from it,
 * and passes the result to Kh.d_2.l before returning it. This class keeps no built instance, so
 * whether a call reuses an earlier object depends entirely on the module.
 */
package ru.evtatia.sdk.auth.qrAuth.info.di;

import Nh.a_2;

import dh.d_2;

import ru.evtatia.sdk.auth.api.signIn.SignInRepository;
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoInteractor;

public final class QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory implements d_2 {
    private final QrAuthInfoModule module;
    /**
     * Resolved on every get call rather than at construction, so the repository is fetched only
     * when an interactor is requested.
     */
    private final a_2 signInRepositoryProvider;

    public QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory(QrAuthInfoModule qrAuthInfoModule, a_2 valueProvider) {
        this.module = qrAuthInfoModule;
        this.signInRepositoryProvider = valueProvider;
    }

    public static QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory create(QrAuthInfoModule qrAuthInfoModule, a_2 valueProvider) {
        return new QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory(qrAuthInfoModule, valueProvider);
    }

    public static QrAuthInfoInteractor provideQrAuthInfoInteractor(QrAuthInfoModule qrAuthInfoModule, SignInRepository signInRepository) {
        QrAuthInfoInteractor interactor = qrAuthInfoModule.provideQrAuthInfoInteractor(signInRepository);
        // The interactor is handed to Kh.d_2.l and then returned unchanged; the check happens
        // before any caller sees the value.
        Kh.d_2.l(interactor);
        return interactor;
    }

    @Override
    public QrAuthInfoInteractor get() {
        // The provider's result is cast to SignInRepository, so a provider that yields another
        // type fails here with ClassCastException.
        return provideQrAuthInfoInteractor(this.module, (SignInRepository) this.signInRepositoryProvider.get());
    }
}
