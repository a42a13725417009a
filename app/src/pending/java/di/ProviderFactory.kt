/*
 * Builds one of nine payment, address, flow and host objects on demand, choosing which by an
 * integer index and pulling each constructor argument from four stored providers. The primary
 * constructor takes the index explicitly, while each secondary constructor fixes it (5, 7, 4, 8 or
 * 3) and places the providers in the slots that branch reads. `get` casts each provider to the
 * type its branch expects and constructs a new result on every call. Branches 4, 5 and 7 read an
 * EventDispatcher from a nested ProviderFactory, and in this class only the else branch produces
 * one.
 */
package di

import android.content.Context
import billing.AddressElementState
import components.ComponentBuilder
import components.ComponentProvider
import config.ConfigProvider
import config.PaymentConfig
import defaults.DefaultStrategy
import factory.ConfigFactory
import factory.ScopedProvider
import flow.MutableFlowHolder
import handlers.FlowHandler
import host.HostController
import inject.ValueProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import network.RequestFactory
import payment.spay.BaseMarker
import payment.spay.DeviceUuidProvider
import payment.spay.EventDispatcher
import payment.spay.FeaturesHandler
import payment.spay.Hint2
import payment.spay.MerchantOptionsInteractor
import payment.spay.PayDataContract
import payment.spay.PaySession
import payment.spay.PayStorage
import payment.spay.RemoteConfigService
import payment.spay.ResendCodeTimerViewModel
import payment.spay.SPayContract
import payment.spay.SPayErrorMapper
import payment.spay.SPayScreenModel
import payment.spay.SPayStateMapper
import payment.spay.SPayViewModelFactory
import payment.spay.ScreenPresenter
import providers.DependencyProvider
import providers.Factory
import providers.InstanceFactory
import rating.RatingView
import session.SessionParams
import state.ViewState
import storage.StateStorage

/**
 * Builds the binding selected by [providerIndex] from the stored dependency providers.
 */
class ProviderFactory : Factory {
    /**
     * Selects the branch in `get`: values 0 to 7 have their own branch, and any other value,
     * negative ones included, falls to the else branch that builds an EventDispatcher.
     */
    @JvmField
    val providerIndex: Int
    /**
     * Declared as ValueProvider, but `get` re-casts it per branch (DependencyProvider,
     * ScopedProvider, ProviderFactory or ViewModelProvider), so the runtime object must match what
     * the chosen index expects or the cast throws ClassCastException.
     */
    @JvmField
    val thirdDependency: ValueProvider
    @JvmField
    val firstDependency: DependencyProvider
    /**
     * In branches 0, 3 and the else branch this slot must be an InstanceFactory, because those
     * branches read its `instance` property directly instead of calling `get`.
     */
    @JvmField
    val fourthDependency: DependencyProvider
    @JvmField
    val secondDependency: DependencyProvider

    /**
     * Indices 0, 1, 2 and 6 can only be reached through this constructor, since the secondary
     * constructors fix only 3, 4, 5, 7 and 8.
     */
    constructor(firstDependency: DependencyProvider, secondDependency: DependencyProvider, thirdDependency: DependencyProvider, fourthDependency: DependencyProvider, providerIndex: Int) {
        this.providerIndex = providerIndex
        this.firstDependency = firstDependency
        this.secondDependency = secondDependency
        this.thirdDependency = thirdDependency
        this.fourthDependency = fourthDependency
    }

    /**
     * Each branch casts provider results to concrete types, so a provider wired into the wrong
     * slot fails here at call time rather than at construction.
     */
    override fun get(): Any = when (providerIndex) {
        0 -> {
            val builder = firstDependency.get() as ComponentBuilder
            val enabled = secondDependency.get() as Boolean
            val callback = (thirdDependency as DependencyProvider).get() as Function0<*>
            // Reads the held set directly from the InstanceFactory; the elements are not cast, so
            // ComponentHolder receives a Set of unknown element type.
            val components = (fourthDependency as InstanceFactory).instance as Set<*>
            ComponentHolder(builder, enabled, callback, components)
        }
        1 -> {
            val context = firstDependency.get() as Context
            val ratingView = secondDependency.get() as RatingView
            // The flag passed to HostController is fixed to false here, not read from any
            // provider.
            val enabled = false
            val callback = (thirdDependency as DependencyProvider).get() as Function0<*>
            val secondCallback = (fourthDependency as ViewModelProvider).get() as Function0<*>
            HostController(context, ratingView, enabled, callback, secondCallback)
        }
        2 -> {
            val callback = firstDependency.get() as Function0<*>
            val handler = (secondDependency as ConfigProvider).get() as Function1<*, *>
            val viewState = (thirdDependency as ComponentProvider).get() as ViewState
            // Uses the shared DefaultStrategy singleton, while the RequestFactory on the next line
            // is created fresh on every call.
            val strategy = DefaultStrategy.INSTANCE
            val requestFactory = RequestFactory()
            val config = (fourthDependency as ConfigFactory).get() as PaymentConfig
            AddressElementState(callback, handler, viewState, strategy, requestFactory, config)
        }
        3 -> {
            // SessionParams comes from the InstanceFactory's stored instance, matching the
            // fixed-index constructor for index 3 that types this slot as InstanceFactory.
            val params = (fourthDependency as InstanceFactory).instance as SessionParams
            val storage = thirdDependency.get() as StateStorage
            val flowHandler = firstDependency.get() as FlowHandler
            val config = secondDependency.get() as PaymentConfig
            MutableFlowHolder(params, storage, flowHandler, config)
        }
        4 -> {
            val hint = (thirdDependency as ScopedProvider).get() as Hint2
            val storage = firstDependency.get() as PayStorage
            val reducer = secondDependency.get() as BaseMarker
            // The nested factory must yield an EventDispatcher; in this class only the else branch
            // does, so the nested factory needs an index outside 0 to 7, such as 8 from the
            // matching constructor, and it returns a new dispatcher on each call.
            val eventDispatcher = (fourthDependency as ProviderFactory).get() as EventDispatcher
            ScreenPresenter(hint, storage, reducer, eventDispatcher)
        }
        5 -> {
            val eventDispatcher = (thirdDependency as ProviderFactory).get() as EventDispatcher
            val dataContract = firstDependency.get() as PayDataContract
            val contract = (fourthDependency as ViewModelProvider).get() as SPayContract
            val reducer = secondDependency.get() as BaseMarker
            ResendCodeTimerViewModel(eventDispatcher, dataContract, contract, reducer)
        }
        6 -> {
            val featuresHandler = firstDependency.get() as FeaturesHandler
            val dataContract = secondDependency.get() as PayDataContract
            val storage = (thirdDependency as DependencyProvider).get() as PayStorage
            val merchantOptions = fourthDependency.get() as PaySession
            MerchantOptionsInteractor(featuresHandler, dataContract, storage, merchantOptions)
        }
        7 -> {
            val configService = (secondDependency as ScopedProvider).get() as RemoteConfigService
            // Two separate SPayViewModelFactory instances are created on each call and passed in
            // different argument positions of SPayScreenModel.
            val viewModelFactory = SPayViewModelFactory()
            val stateMapper = (thirdDependency as ScopedProvider).get() as SPayStateMapper
            val dataContract = firstDependency.get() as PayDataContract
            val secondViewModelFactory = SPayViewModelFactory()
            val errorMapper = SPayErrorMapper()
            val eventDispatcher = (fourthDependency as ProviderFactory).get() as EventDispatcher
            SPayScreenModel(configService, viewModelFactory, eventDispatcher, stateMapper, dataContract, secondViewModelFactory, errorMapper)
        }
        else -> {
            // The Context is the InstanceFactory's stored instance, so every dispatcher built by
            // this factory shares the same Context object.
            val context = (fourthDependency as InstanceFactory).instance as Context
            val featuresHandler = firstDependency.get() as FeaturesHandler
            val dataContract = secondDependency.get() as PayDataContract
            val uuidProvider = (thirdDependency as ViewModelProvider).get() as DeviceUuidProvider
            EventDispatcher(context, featuresHandler, dataContract, uuidProvider)
        }
    }

    /**
     * Fixes index 5; thirdDependency must be a factory that yields an EventDispatcher, and
     * fourthDependency must yield an SPayContract.
     */
    constructor(thirdDependency: ProviderFactory, firstDependency: DependencyProvider, fourthDependency: ViewModelProvider, secondDependency: DependencyProvider) {
        providerIndex = 5
        this.thirdDependency = thirdDependency
        this.firstDependency = firstDependency
        this.fourthDependency = fourthDependency
        this.secondDependency = secondDependency
    }

    /**
     * Fixes index 7, the SPayScreenModel branch, with both scoped providers feeding the config
     * service and state mapper.
     */
    constructor(secondDependency: ScopedProvider, thirdDependency: ScopedProvider, firstDependency: DependencyProvider, fourthDependency: ProviderFactory) {
        providerIndex = 7
        this.secondDependency = secondDependency
        this.thirdDependency = thirdDependency
        this.firstDependency = firstDependency
        this.fourthDependency = fourthDependency
    }

    /**
     * Fixes index 4, the ScreenPresenter branch; the nested factory in fourthDependency supplies
     * its EventDispatcher.
     */
    constructor(thirdDependency: ScopedProvider, firstDependency: DependencyProvider, secondDependency: DependencyProvider, fourthDependency: ProviderFactory) {
        providerIndex = 4
        this.thirdDependency = thirdDependency
        this.firstDependency = firstDependency
        this.secondDependency = secondDependency
        this.fourthDependency = fourthDependency
    }

    /**
     * Fixes index 8, which no explicit branch matches, so `get` takes the else branch and builds
     * an EventDispatcher.
     */
    constructor(fourthDependency: InstanceFactory, firstDependency: DependencyProvider, secondDependency: DependencyProvider, thirdDependency: ViewModelProvider) {
        providerIndex = 8
        this.fourthDependency = fourthDependency
        this.firstDependency = firstDependency
        this.secondDependency = secondDependency
        this.thirdDependency = thirdDependency
    }

    /**
     * Fixes index 3, the MutableFlowHolder branch; thirdDependency supplies the StateStorage
     * through its own `get`.
     */
    constructor(fourthDependency: InstanceFactory, thirdDependency: ValueProvider, firstDependency: DependencyProvider, secondDependency: DependencyProvider) {
        providerIndex = 3
        this.fourthDependency = fourthDependency
        this.thirdDependency = thirdDependency
        this.firstDependency = firstDependency
        this.secondDependency = secondDependency
    }
}
