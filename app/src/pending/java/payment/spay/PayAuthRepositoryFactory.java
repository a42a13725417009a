/*
 * Builds a PayAuthRepository from twenty-nine injected providers. The constructor only stores each
 * provider in a field, and nothing is resolved until get. get calls every provider once, casts
 * each result to the type the repository constructor expects and passes them in field declaration
 * order. Each get call creates a new repository, so whether its dependencies are shared depends on
 * the providers supplied.
 */
package payment.spay;

import config.ConfigProvider;
import data.RepositoryFactory;
import data.ValueFactory;
import data.ViewModelProvider;
import di.ProviderFactory;
import di.ScreenshotHost;
import factory.ModuleFactory;
import providers.DependencyProvider;
import providers.Factory;

public final class PayAuthRepositoryFactory implements Factory {
  /**
   * Twelve of the twenty-nine providers are DependencyProvider; only their position decides which
   * repository argument each one feeds.
   */
  public final DependencyProvider payStorageProvider;
  
  public final DependencyProvider payDataContractProvider;
  
  /**
   * Typed ScreenshotHost, but get casts its result to ScreenshotPolicy.
   */
  public final ScreenshotHost screenshotProvider;
  
  /**
   * Both ServiceFactory fields are told apart only by position: this one must yield a
   * ReservationItem, the next a PickerItem.
   */
  public final ServiceFactory reservationItemProvider;
  
  public final ServiceFactory pickerItemProvider;
  
  /**
   * ValueFactory yielding DataSource; tokenStoreProvider shares this type but must yield
   * TokenStore.
   */
  public final ValueFactory dataSourceProvider;
  
  /**
   * ProviderFactory for ScreenPresenter; eventDispatcherProvider is the other ProviderFactory and
   * must yield EventDispatcher.
   */
  public final ProviderFactory screenPresenterProvider;
  
  public final ConfigProvider requestPairProvider;
  
  /**
   * Its result is cast to DataState; launchConfigProvider, of the same type, is cast to
   * LaunchConfig.
   */
  public final ViewModelProvider dataStateProvider;
  
  public final RepositoryFactory paymentRepositoryProvider;
  
  public final DependencyProvider featuresHandlerProvider;
  
  public final DependencyProvider appStateProvider;
  
  public final DependencyProvider baseMarkerProvider;
  
  /**
   * Its result is cast to PaymentToolsLoader in get.
   */
  public final PaymentToolsFactory paymentToolsLoaderProvider;
  
  public final DependencyProvider sessionFlagsProvider;
  
  public final CastingDispatcherFactory castingDispatcherProvider;
  
  public final DependencyProvider flowSourceProvider;
  
  /**
   * ModuleFactory supplying StringResources; appLabelModule, the other ModuleFactory, supplies
   * AppLabel.
   */
  public final ModuleFactory stringResourceModule;
  
  public final ProviderFactory eventDispatcherProvider;
  
  public final DependencyProvider sslConfigProvider;
  
  public final DependencyProvider linkHandlerProvider;
  
  public final ViewModelProvider launchConfigProvider;
  
  public final DependencyProvider paySessionProvider;
  
  public final DependencyProvider appTokenCheckerProvider;
  
  public final ValueFactory tokenStoreProvider;
  
  /**
   * InstanceFactory for PaymentDispatchResult; the next field, of the same type, supplies
   * PayBindingOtpRepository.
   */
  public final InstanceFactory paymentDispatchResultProvider;
  
  public final InstanceFactory payBindingOtpRepositoryProvider;
  
  public final DependencyProvider sharedPreferencesStoreProvider;
  
  public final ModuleFactory appLabelModule;
  
  /**
   * The twelve DependencyProvider parameters are numbered 1 to 12 but interleave with other types.
   * Each parameter lands in the field at the same position, so callers must pass arguments exactly
   * in field order.
   */
  public PayAuthRepositoryFactory(DependencyProvider paramDependencyProvider1, DependencyProvider paramDependencyProvider2, ScreenshotHost paramScreenshotHost, ServiceFactory paramServiceFactory1, ServiceFactory paramServiceFactory2, ValueFactory paramValueFactory1, ProviderFactory paramProviderFactory1, ConfigProvider paramConfigProvider, ViewModelProvider paramViewModelProvider, RepositoryFactory paramRepositoryFactory, DependencyProvider paramDependencyProvider3, DependencyProvider paramDependencyProvider4, DependencyProvider paramDependencyProvider5, PaymentToolsFactory paramPaymentToolsFactory, DependencyProvider paramDependencyProvider6, CastingDispatcherFactory paramCastingDispatcherFactory, DependencyProvider paramDependencyProvider7, ModuleFactory paramModuleFactory1, ProviderFactory paramProviderFactory2, DependencyProvider paramDependencyProvider8, DependencyProvider paramDependencyProvider9, ViewModelProvider paramViewModelProvider1, DependencyProvider paramDependencyProvider10, DependencyProvider paramDependencyProvider11, ValueFactory paramValueFactory2, InstanceFactory paramInstanceFactory1, InstanceFactory paramInstanceFactory2, DependencyProvider paramDependencyProvider12, ModuleFactory paramModuleFactory2) {
    this.payStorageProvider = paramDependencyProvider1;
    this.payDataContractProvider = paramDependencyProvider2;
    this.screenshotProvider = paramScreenshotHost;
    this.reservationItemProvider = paramServiceFactory1;
    this.pickerItemProvider = paramServiceFactory2;
    this.dataSourceProvider = paramValueFactory1;
    this.screenPresenterProvider = paramProviderFactory1;
    this.requestPairProvider = paramConfigProvider;
    this.dataStateProvider = paramViewModelProvider;
    this.paymentRepositoryProvider = paramRepositoryFactory;
    this.featuresHandlerProvider = paramDependencyProvider3;
    this.appStateProvider = paramDependencyProvider4;
    this.baseMarkerProvider = paramDependencyProvider5;
    this.paymentToolsLoaderProvider = paramPaymentToolsFactory;
    this.sessionFlagsProvider = paramDependencyProvider6;
    this.castingDispatcherProvider = paramCastingDispatcherFactory;
    this.flowSourceProvider = paramDependencyProvider7;
    this.stringResourceModule = paramModuleFactory1;
    this.eventDispatcherProvider = paramProviderFactory2;
    this.sslConfigProvider = paramDependencyProvider8;
    this.linkHandlerProvider = paramDependencyProvider9;
    this.launchConfigProvider = paramViewModelProvider1;
    this.paySessionProvider = paramDependencyProvider10;
    this.appTokenCheckerProvider = paramDependencyProvider11;
    this.tokenStoreProvider = paramValueFactory2;
    this.paymentDispatchResultProvider = paramInstanceFactory1;
    this.payBindingOtpRepositoryProvider = paramInstanceFactory2;
    this.sharedPreferencesStoreProvider = paramDependencyProvider12;
    this.appLabelModule = paramModuleFactory2;
  }
  
  @Override
  public final Object get() {
    // Java evaluates arguments left to right, so providers are queried in field order. A provider
    // returning the wrong type throws ClassCastException before the constructor runs, and no
    // repository is built.
    return new PayAuthRepository((PayStorage)this.payStorageProvider.get(), (PayDataContract)this.payDataContractProvider.get(),
        (ScreenshotPolicy)this.screenshotProvider.get(), (ReservationItem)this.reservationItemProvider.get(),
        (PickerItem)this.pickerItemProvider.get(), (DataSource)this.dataSourceProvider.get(),
        (ScreenPresenter)this.screenPresenterProvider.get(), (RequestPair)this.requestPairProvider.get(),
        (DataState)this.dataStateProvider.get(), (PaymentRepository)this.paymentRepositoryProvider.get(),
        (FeaturesHandler)this.featuresHandlerProvider.get(), (AppState)this.appStateProvider.get(),
        (BaseMarker)this.baseMarkerProvider.get(), (PaymentToolsLoader)this.paymentToolsLoaderProvider.get(),
        (SessionFlags)this.sessionFlagsProvider.get(), (CastingDispatcher)this.castingDispatcherProvider.get(),
        (FlowSource)this.flowSourceProvider.get(), (StringResources)this.stringResourceModule.get(),
        (EventDispatcher)this.eventDispatcherProvider.get(), (SslConfig)this.sslConfigProvider.get(),
        (LinkHandler)this.linkHandlerProvider.get(), (LaunchConfig)this.launchConfigProvider.get(),
        (PaySession)this.paySessionProvider.get(), (AppTokenChecker)this.appTokenCheckerProvider.get(),
        (TokenStore)this.tokenStoreProvider.get(), (PaymentDispatchResult)this.paymentDispatchResultProvider.get(),
        (PayBindingOtpRepository)this.payBindingOtpRepositoryProvider.get(),
        (SharedPreferencesStore)this.sharedPreferencesStoreProvider.get(), (AppLabel)this.appLabelModule.get());
  }
}
