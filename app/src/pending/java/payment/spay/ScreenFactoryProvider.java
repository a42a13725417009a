/*
 * Factory that builds one of three presenters, chosen by the screenKind set at construction: 0
 * builds ProfilePresenter, 1 builds AuthPresenter and any other value builds PayPresenter. Each
 * get call pulls a dispatcher, a PayDataContract and three more values from its providers and
 * passes them to the chosen constructor. What the first, second and third providers must yield
 * depends on screenKind, so callers must wire them in the order that kind expects.
 */
package payment.spay;

import di.ProviderFactory;
import providers.DependencyProvider;
import providers.Factory;

public final class ScreenFactoryProvider implements Factory {
    public final int screenKind;
    public final ProviderFactory dispatcherProvider;
    public final DependencyProvider dataContractProvider;
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;
    public final DependencyProvider thirdProvider;

    /**
     * Providers are only stored here and nothing is fetched until get runs. Wrong wiring therefore
     * surfaces as a ClassCastException on the first get, not at construction.
     */
    public ScreenFactoryProvider(ProviderFactory dispatcherProvider,
                                 DependencyProvider dataContractProvider,
                                 DependencyProvider firstProvider,
                                 DependencyProvider secondProvider,
                                 DependencyProvider thirdProvider,
                                 int screenKind) {
        this.screenKind = screenKind;
        this.dispatcherProvider = dispatcherProvider;
        this.dataContractProvider = dataContractProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // Every call fetches from the providers again; whether the objects are new or shared is up
        // to those providers.
        switch (screenKind) {
            // Here firstProvider must yield a BaseMarker, secondProvider a PayStorage and
            // thirdProvider SessionFlags. For example, providers wired for kind 1 fail the first
            // cast when used with kind 0.
            case 0:
                EventDispatcher eventDispatcherForHelpers = (EventDispatcher) dispatcherProvider.get();
                PayDataContract payDataContractForHelpers = (PayDataContract) dataContractProvider.get();
                return new ProfilePresenter(eventDispatcherForHelpers, payDataContractForHelpers,
                        (BaseMarker) firstProvider.get(), (PayStorage) secondProvider.get(),
                        (SessionFlags) thirdProvider.get());
            // Kind 1 reverses the first two: PayStorage first, BaseMarker second, and
            // FeaturesHandler third instead of SessionFlags.
            case 1:
                EventDispatcher eventDispatcherForAuth = (EventDispatcher) dispatcherProvider.get();
                PayDataContract payDataContractForAuth = (PayDataContract) dataContractProvider.get();
                return new AuthPresenter(eventDispatcherForAuth, payDataContractForAuth,
                        (PayStorage) firstProvider.get(), (BaseMarker) secondProvider.get(),
                        (FeaturesHandler) thirdProvider.get());
            // Every screenKind other than 0 or 1, negatives included, lands here and uses the same
            // wiring as kind 1.
            default:
                EventDispatcher eventDispatcherForPay = (EventDispatcher) dispatcherProvider.get();
                PayDataContract payDataContractForPay = (PayDataContract) dataContractProvider.get();
                return new PayPresenter(eventDispatcherForPay, payDataContractForPay,
                        (PayStorage) firstProvider.get(), (BaseMarker) secondProvider.get(),
                        (FeaturesHandler) thirdProvider.get());
        }
    }
}
