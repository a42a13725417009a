/*
 * Hands out one of three dependencies from a component object, picked by variant. These are a
 * logging interceptor or a payment method interactor from an SdkComponentImpl, or a FlowSource
 * from an AppComponent. Each get call asks the component's own provider again and rejects a null
 * result with NullPointerException.
 */
package payment.spay;

import okhttp3.logging.HttpLoggingInterceptor;

import app.db.AppComponent;
import inject.ValueProvider;
import providers.DependencyProvider;

public final class ComponentProvider implements ValueProvider {
  public final int variant;
  
  public final Object component;
  
  public ComponentProvider(Object paramObject, int paramInt) {
    this.variant = paramInt;
    this.component = paramObject;
  }
  
  @Override
  public final Object get() {
    // Variants 0 and 1 require component to be an SdkComponentImpl and any other value an
    // AppComponent; a mismatch throws ClassCastException.
    switch (this.variant) {
      case 0: {
        HttpLoggingInterceptor interceptor = (HttpLoggingInterceptor)((SdkComponentImpl)(SdkComponent)this.component).builderProvider.get();
        if (interceptor == null)
          throw new NullPointerException("Cannot return null from a non-@Nullable component method"); 
        return interceptor;
      }
      case 1: {
        PaymentMethodInteractor paymentMethodInteractor = (PaymentMethodInteractor)((SdkComponentImpl)(SdkComponent)this.component).paymentMethodInteractorProvider.get();
        if (paymentMethodInteractor == null)
          throw new NullPointerException("Cannot return null from a non-@Nullable component method"); 
        return paymentMethodInteractor;
      }
      default: {
        FlowSource flowSource = (FlowSource)((DependencyProvider)((AppComponent)this.component).repository).get();
        if (flowSource == null)
          throw new NullPointerException("Cannot return null from a non-@Nullable component method"); 
        return flowSource;
      }
    } 
  }
}
