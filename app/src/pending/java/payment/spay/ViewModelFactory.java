/*
 * Builds one of eight payment view models from four providers, chosen by an int variant fixed at
 * construction. Each get call reads the event dispatcher and data contract providers first, then
 * the two remaining providers, and passes the results to a new view model. The third constructor
 * argument is always a BaseMarker, and the fourth is a PayStorage or a FlowSource depending on
 * variant.
 */
package payment.spay;

import di.ProviderFactory;
import providers.DependencyProvider;
import providers.Factory;

public final class ViewModelFactory implements Factory {
  /**
   * Values 0 to 6 pick a specific view model; any other value, negatives included, builds
   * ErrorMessages.
   */
  public final int variant;
  
  public final ProviderFactory eventDispatcherProvider;
  
  public final DependencyProvider dataContractProvider;
  
  /**
   * Its meaning depends on variant: a BaseMarker in most cases but a PayStorage for variant 3.
   */
  public final DependencyProvider secondProvider;
  
  /**
   * Yields PayStorage for variants 0, 1, 4, 6 and default, FlowSource for 2 and 5, and BaseMarker
   * for 3.
   */
  public final DependencyProvider thirdProvider;
  
  /**
   * The int comes last here but is stored first; the providers keep their field order.
   */
  public ViewModelFactory(ProviderFactory param1ProviderFactory, DependencyProvider param1DependencyProvider1, DependencyProvider param1DependencyProvider2, DependencyProvider param1DependencyProvider3, int param1Int) {
    this.variant = param1Int;
    this.eventDispatcherProvider = param1ProviderFactory;
    this.dataContractProvider = param1DependencyProvider1;
    this.secondProvider = param1DependencyProvider2;
    this.thirdProvider = param1DependencyProvider3;
  }
  
  // The variant selects which view model is built; the providers are read in field order.
  @Override
  public final Object get() {
    EventDispatcher eventDispatcher;
    PayDataContract payDataContract;
    BaseMarker baseMarker;
    FlowSource flowSource;
    PayStorage payStorage;
    switch (this.variant) {
      case 0:
        eventDispatcher = (EventDispatcher)this.eventDispatcherProvider.get();
        payDataContract = (PayDataContract)this.dataContractProvider.get();
        baseMarker = (BaseMarker)this.secondProvider.get();
        payStorage = (PayStorage)this.thirdProvider.get();
        return new PaymentViewModel(eventDispatcher, payDataContract, baseMarker, payStorage);
      case 1:
        eventDispatcher = (EventDispatcher)this.eventDispatcherProvider.get();
        payDataContract = (PayDataContract)this.dataContractProvider.get();
        baseMarker = (BaseMarker)this.secondProvider.get();
        payStorage = (PayStorage)this.thirdProvider.get();
        return new PaymentMethodsViewModel(eventDispatcher, payDataContract, baseMarker, payStorage);
      // Variants 2 and 5 expect a FlowSource from thirdProvider; a provider returning anything
      // else fails the cast with ClassCastException.
      case 2:
        eventDispatcher = (EventDispatcher)this.eventDispatcherProvider.get();
        payDataContract = (PayDataContract)this.dataContractProvider.get();
        baseMarker = (BaseMarker)this.secondProvider.get();
        flowSource = (FlowSource)this.thirdProvider.get();
        return new PaymentFlowViewModel(eventDispatcher, payDataContract, baseMarker, flowSource);
      case 3:
        eventDispatcher = (EventDispatcher)this.eventDispatcherProvider.get();
        payDataContract = (PayDataContract)this.dataContractProvider.get();
        // Only in this case are the last two providers swapped: secondProvider must give a
        // PayStorage and thirdProvider a BaseMarker. The constructor still receives baseMarker
        // before payStorage.
        payStorage = (PayStorage)this.secondProvider.get();
        baseMarker = (BaseMarker)this.thirdProvider.get();
        return new PaymentStatusViewModel(eventDispatcher, payDataContract, baseMarker, payStorage);
      case 4:
        eventDispatcher = (EventDispatcher)this.eventDispatcherProvider.get();
        payDataContract = (PayDataContract)this.dataContractProvider.get();
        baseMarker = (BaseMarker)this.secondProvider.get();
        payStorage = (PayStorage)this.thirdProvider.get();
        return new PaymentConfirmViewModel(eventDispatcher, payDataContract, baseMarker, payStorage);
      case 5:
        eventDispatcher = (EventDispatcher)this.eventDispatcherProvider.get();
        payDataContract = (PayDataContract)this.dataContractProvider.get();
        baseMarker = (BaseMarker)this.secondProvider.get();
        flowSource = (FlowSource)this.thirdProvider.get();
        return new PaymentProcessingViewModel(eventDispatcher, payDataContract, baseMarker, flowSource);
      case 6:
        eventDispatcher = (EventDispatcher)this.eventDispatcherProvider.get();
        payDataContract = (PayDataContract)this.dataContractProvider.get();
        baseMarker = (BaseMarker)this.secondProvider.get();
        payStorage = (PayStorage)this.thirdProvider.get();
        return new PaymentCardsViewModel(eventDispatcher, payDataContract, baseMarker, payStorage);
      // Example: variant 7 or -1 both land here and build ErrorMessages with the same four
      // arguments as variant 0.
      default:
        eventDispatcher = (EventDispatcher)this.eventDispatcherProvider.get();
        payDataContract = (PayDataContract)this.dataContractProvider.get();
        baseMarker = (BaseMarker)this.secondProvider.get();
        payStorage = (PayStorage)this.thirdProvider.get();
        return new ErrorMessages(eventDispatcher, payDataContract, baseMarker, payStorage);
    } 
  }
}
