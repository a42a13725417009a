/*
 * Factory whose get builds one of two objects, chosen by which constructor created it. The first
 * constructor sets selector 0 and the second sets selector 1. On each call, get reads every
 * dependency from the stored providers, so each call yields a new object built from the providers'
 * current values. Both modes reuse the same nine fields with different kinds of provider behind
 * them, so the casts in get only hold for the branch that matches the constructor used.
 */
package providers2;

import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.di.ProviderFactory;
import payment.spay.PayDataContract;
import payment.spay.FlowSource;
import payment.spay.ScreenDataSource;
import payment.spay.ScreenPair;
import payment.spay.SessionFlags;
import payment.spay.FeaturesHandler;
import payment.spay.EventDispatcher;
import payment.spay.PayStorage;
import payment.spay.BaseMarker;
import payment.spay.SpayViewModelState;
import payments.repository.AnalyticsTracker;
import providers.Factories;
import providers.Factory;
import providers.InstanceProvider;
import resolvers.Resolver;
import sheet.Registry;

public final class DependencyProvider implements Factory {
    public final InstanceProvider functionProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider cryptoProvider;
    public final InstanceProvider flagProvider;
    public final InstanceProvider contextProvider;
    public final Factory providerFactory;
    public final InstanceProvider callbackProvider;
    public final InstanceProvider enabledProvider;
    public final InstanceProvider extraProvider;
    /**
     * Either 0 or 1, fixed by the constructor; it decides which branch of get runs.
     */
    public final int selector;

    public DependencyProvider(
            InstanceProvider functionProvider,
            InstanceProvider configProvider,
            InstanceProvider cryptoProvider,
            InstanceProvider flagProvider,
            InstanceProvider contextProvider,
            Factories factories,
            InstanceProvider callbackProvider,
            InstanceProvider enabledProvider,
            InstanceProvider extraProvider
    ) {
        // Mode 0: the Factories argument is kept in providerFactory and is later read through its
        // values field, not called.
        this.selector = 0;
        this.functionProvider = functionProvider;
        this.configProvider = configProvider;
        this.cryptoProvider = cryptoProvider;
        this.flagProvider = flagProvider;
        this.contextProvider = contextProvider;
        this.providerFactory = factories;
        this.callbackProvider = callbackProvider;
        this.enabledProvider = enabledProvider;
        this.extraProvider = extraProvider;
    }

    public DependencyProvider(
            ProviderFactory providerFactory,
            InstanceProvider functionProvider,
            InstanceProvider configProvider,
            InstanceProvider cryptoProvider,
            InstanceProvider flagProvider,
            InstanceProvider contextProvider,
            InstanceProvider callbackProvider,
            InstanceProvider enabledProvider,
            InstanceProvider extraProvider
    ) {
        // Mode 1: providerFactory holds a ProviderFactory whose get supplies the first argument of
        // SpayViewModelState.
        this.selector = 1;
        this.providerFactory = providerFactory;
        this.functionProvider = functionProvider;
        this.configProvider = configProvider;
        this.cryptoProvider = cryptoProvider;
        this.flagProvider = flagProvider;
        this.contextProvider = contextProvider;
        this.callbackProvider = callbackProvider;
        this.enabledProvider = enabledProvider;
        this.extraProvider = extraProvider;
    }

    @Override
    public Object get() {
        // Any selector other than 0 falls to the default branch. Only the two constructors set
        // this final field, so that branch serves selector 1.
        switch (this.selector) {
            case 0:
                Function1 function = (Function1) this.functionProvider.get();
                Resolver resolverCardSloth = (Resolver) this.configProvider.get();
                AnalyticsTracker analyticsCallbackProvider = (AnalyticsTracker) this.cryptoProvider.get();
                // Unboxing the Boolean here throws NullPointerException if the flag provider
                // returns null; the same applies to shouldValidate below.
                boolean isEnabled = (Boolean) this.flagProvider.get();
                CoroutineContext coroutineContext = (CoroutineContext) this.contextProvider.get();
                // The map comes straight from the values field of the Factories object rather than
                // through a provider. This cast only succeeds when the first constructor was used.
                Map mapCardKeys = (Map) ((Factories) this.providerFactory).values;
                Function0 function0 = (Function0) this.callbackProvider.get();
                boolean shouldValidate = (Boolean) this.enabledProvider.get();
                Registry registry = (Registry) this.extraProvider.get();
                // The tenth argument comes from the shared AdapterListener instance, not from this
                // object's fields.
                CheckoutState checkoutState2 = (CheckoutState) AdapterListener.INSTANCE.get();
                return new ConfirmationState(function, resolverCardSloth, analyticsCallbackProvider, isEnabled, coroutineContext, mapCardKeys, function0, shouldValidate, registry, checkoutState2);
            // Here the nine stored providers serve different roles. For example, functionProvider
            // supplies the PayDataContract and extraProvider supplies the ScreenPair, matching the
            // argument order of the second constructor.
            default:
                EventDispatcher eventDispatcher = (EventDispatcher) ((ProviderFactory) this.providerFactory).get();
                PayDataContract payDataContract = (PayDataContract) this.functionProvider.get();
                FeaturesHandler featuresHandler = (FeaturesHandler) this.configProvider.get();
                PayStorage payStorage = (PayStorage) this.cryptoProvider.get();
                BaseMarker baseMarker = (BaseMarker) this.flagProvider.get();
                SessionFlags sessionFlags = (SessionFlags) this.contextProvider.get();
                ScreenDataSource screenDataSource = (ScreenDataSource) this.callbackProvider.get();
                FlowSource flowSource = (FlowSource) this.enabledProvider.get();
                ScreenPair screenPair = (ScreenPair) this.extraProvider.get();
                return new SpayViewModelState(eventDispatcher, payDataContract, featuresHandler, payStorage, baseMarker, sessionFlags, screenDataSource, flowSource, screenPair);
        }
    }
}
