/*
 * Factory that assembles a PaySheetViewModel from seventeen injected sources. The constructor only
 * stores the sources. Each get call reads every source once, casts each result to the type the
 * view model needs and passes all seventeen values to PaySheetViewModel in its parameter order.
 * Nothing is cached between calls, so whether two view models share a dependency depends on the
 * sources themselves.
 */
package payment.spay;

import config.SdkConfigHolder;
import di.ProviderFactory;
import factory.ModuleFactory;
import providers.DependencyProvider;
import providers.Factory;
import settings.ConfigProvider;
import state.StateHolder;
import state.ViewModelProvider;

public final class ScreenModelProvider implements Factory {
    public final DependencyProvider storageProvider;
    public final DependencyProvider dataContractProvider;
    public final DependencyProvider markerProvider;
    public final ProviderFactory dispatcherProvider;
    public final StateHolder sdkSettingsHolder;
    public final DependencyProvider sessionFlagsProvider;
    public final SdkConfigHolder sdkConfigHolder;
    /**
     * This field has the same holder type as sdkConfigHolder but is read as a ScreenState, so the
     * two must not be swapped when wiring.
     */
    public final SdkConfigHolder screenStateHolder;
    public final BiometricProvider biometricProvider;
    /**
     * Its value is cast to SupervisedReducerEffect.
     */
    public final ReducerEffectProvider paymentProviderFactory;
    public final ModuleFactory stringResourceModule;
    public final ModuleFactory appLabelModule;
    /**
     * Yields the RequestPair passed to the view model.
     */
    public final ConfigProvider configProvider;
    public final DependencyProvider featuresProvider;
    public final DependencyProvider paySessionProvider;
    public final DependencyProvider flowSourceProvider;
    /**
     * Typed as a ViewModelProvider, but its value is cast to DeviceUuidProvider.
     */
    public final ViewModelProvider deviceUuidProvider;

    /**
     * Seven parameters share the DependencyProvider type. Passing two of them in swapped positions
     * still compiles, but it fails with ClassCastException only when get first runs.
     */
    public ScreenModelProvider(DependencyProvider storageProvider, DependencyProvider dataContractProvider, DependencyProvider markerProvider,
                               ProviderFactory dispatcherProvider, StateHolder sdkSettingsHolder, DependencyProvider sessionFlagsProvider,
                               SdkConfigHolder sdkConfigHolder, SdkConfigHolder screenStateHolder, BiometricProvider biometricProvider,
                               ReducerEffectProvider paymentProviderFactory, ModuleFactory stringResourceModule, ModuleFactory appLabelModule,
                               ConfigProvider configProvider, DependencyProvider featuresProvider, DependencyProvider paySessionProvider,
                               DependencyProvider flowSourceProvider, ViewModelProvider deviceUuidProvider) {
        this.storageProvider = storageProvider;
        this.dataContractProvider = dataContractProvider;
        this.markerProvider = markerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.sdkSettingsHolder = sdkSettingsHolder;
        this.sessionFlagsProvider = sessionFlagsProvider;
        this.sdkConfigHolder = sdkConfigHolder;
        this.screenStateHolder = screenStateHolder;
        this.biometricProvider = biometricProvider;
        this.paymentProviderFactory = paymentProviderFactory;
        this.stringResourceModule = stringResourceModule;
        this.appLabelModule = appLabelModule;
        this.configProvider = configProvider;
        this.featuresProvider = featuresProvider;
        this.paySessionProvider = paySessionProvider;
        this.flowSourceProvider = flowSourceProvider;
        this.deviceUuidProvider = deviceUuidProvider;
    }

    @Override
    public final Object get() {
        // Sources are read in the same order as PaySheetViewModel's parameters. If any read or
        // cast throws, the build stops, and the reads made before it are not undone.
        PayStorage payStorage = (PayStorage) storageProvider.get();
        PayDataContract payDataContract = (PayDataContract) dataContractProvider.get();
        BaseMarker baseMarker = (BaseMarker) markerProvider.get();
        EventDispatcher eventDispatcher = (EventDispatcher) dispatcherProvider.get();
        SdkSettings sdkSettings = (SdkSettings) sdkSettingsHolder.get();
        SessionFlags sessionFlags = (SessionFlags) sessionFlagsProvider.get();
        SdkConfig sdkConfig = (SdkConfig) sdkConfigHolder.get();
        ScreenState screenState = (ScreenState) screenStateHolder.get();
        BiometricAuthenticator biometricAuthenticator = (BiometricAuthenticator) biometricProvider.get();
        SupervisedReducerEffect supervisedReducerEffect = (SupervisedReducerEffect) paymentProviderFactory.get();
        StringResourceProvider stringResourceProvider = (StringResourceProvider) stringResourceModule.get();
        AppLabelProvider appLabelProvider = (AppLabelProvider) appLabelModule.get();
        RequestPair requestPair = (RequestPair) configProvider.get();
        FeaturesHandler featuresHandler = (FeaturesHandler) featuresProvider.get();
        PaySession paySession = (PaySession) paySessionProvider.get();
        FlowSource flowSource = (FlowSource) flowSourceProvider.get();
        // this. is needed here because the local variable of the same name shadows the field.
        DeviceUuidProvider deviceUuidProvider = (DeviceUuidProvider) this.deviceUuidProvider.get();

        return new PaySheetViewModel(payStorage, payDataContract, baseMarker, eventDispatcher,
                sdkSettings, sessionFlags, sdkConfig, screenState, biometricAuthenticator,
                supervisedReducerEffect, stringResourceProvider, appLabelProvider, requestPair,
                featuresHandler, paySession, flowSource, deviceUuidProvider);
    }
}
