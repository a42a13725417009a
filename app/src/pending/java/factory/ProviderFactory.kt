/*
 * Another id-switched factory, where the meaning of owner depends on factoryId. Each branch casts
 * owner to the provider type it needs, pulls a value from it and builds one object. The secondary
 * constructor fixes id 3, which resolves the cached ConfigHolder using a context from the owning
 * ModuleFactory. Ids outside 0–13 fall through to wrapping an AnalyticsService in a
 * DependencyHolder.
 */
package factory

import config.ConfigHolder
import config.PaymentConfigStorage
import app.holders.TaggedWrapper
import labels.ButtonLabel
import app.billing.Loading
import viewmodels.ViewModelFactory
import app.checkout2.CallbackAdapter
import adapters.RatingAdapter
import app.device.probe.ComponentMap
import device.HintPosition
import providers.ComponentProvider
import providers.Factory
import providers.MapFactory
import providers.MapHolder
import providers.ProviderDependencies
import holders.DependencyHolder
import android.content.Context
import kotlinx.coroutines.Dispatchers
import payment.spay.Lf_2
import payment.spay.Mg_2
import payment.spay.o6_2
import payment.spay.uc_2
import app.spay.provider.SpayComponentFactory
import tracking.AnalyticsService
import tracking.ConfigProvider
import logging.PaymentsLogger
import launcher.ViewModelProvider
import lambdas.CoroutineScopeFactory
import network.ApiFactory
import settings.ConfigModule
import ui.RatingView
import views.RatingViewProvider
import checks.CardColors
import kotlin.jvm.functions.Function0

class ProviderFactory(
    private val owner: Any,
    private val factoryId: Int
) : Factory {

    /**
     * Discards module and pins factoryId to 3, so this form always resolves the payment
     * configuration. The owner's get() must then return a Context, as ModuleFactory ids 4 and 7
     * do.
     */
    constructor(module: ConfigModule, owner: ModuleFactory) : this(owner, 3)

    override fun get(): Any? {
        when (factoryId) {
            0 -> {
                return CoroutineScopeFactory(
                    ComponentProvider.create(ButtonLabel.wrap(owner as ProviderDependencies)),
                    15
                )
            }
            1 -> {
                // A fresh, empty, insertion-ordered map is created on every call, so callers never
                // share state through it.
                return LinkedHashMap<Any, Any>()
            }
            2 -> {
                // apply hands back Dispatchers.IO itself after registering it with CardColors, so
                // the shared IO dispatcher is returned, not a new object.
                return Dispatchers.IO.apply { CardColors.register(Dispatchers.IO) }
            }
            3 -> {
                val applicationContext = (owner as ModuleFactory).get() as Context
                // Same logic as ModuleFactory ids 3 and 5: ConfigHolder.instance wins if set.
                // Otherwise a stored publishable key is required, or IllegalStateException is
                // thrown.
                var config = ConfigHolder.instance
                if (config == null) {
                    val prefs = PaymentConfigStorage(applicationContext).prefs
                    val publishableKey = prefs.getString("key_publishable_key", null)
                    config = if (publishableKey != null) {
                        ConfigHolder(publishableKey, prefs.getString("key_account_id", null))
                    } else {
                        null
                    }
                    if (config == null) {
                        throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    }
                    ConfigHolder.instance = config
                }
                return config
            }
            4 -> {
                // Owner here is another ProviderFactory whose get() must yield a
                // Function0<Boolean>. The flag is invoked once at creation, and only that Boolean
                // is handed to Loading.
                val booleanProvider = (owner as ProviderFactory).get() as Function0<Boolean>
                return ViewModelFactory.of(
                    Loading(booleanProvider.invoke())
                )
            }
            5 -> {
                return CallbackAdapter(
                    (owner as ModuleFactory), 27)
            }
            6 -> {
                    // Same lookup as id 3; the variable holds the owner's context, which feeds the
                    // preferences storage.
                    val paymentConfig = (owner as ModuleFactory).get() as Context
                    var config = ConfigHolder.instance
                    if (config == null) {
                        val prefs = PaymentConfigStorage(paymentConfig).prefs
                        val publishableKey = prefs.getString("key_publishable_key", null)
                        config = if (publishableKey != null) {
                            ConfigHolder(publishableKey, prefs.getString("key_account_id", null))
                        } else {
                            null
                        }
                        if (config == null) {
                            throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                        }
                        ConfigHolder.instance = config
                    }
                    return config            }
            7 -> {
                return RatingAdapter(
                    (owner as RatingViewProvider).get() as RatingView
                )
            }
            8 -> {
                // The cast only checks that the owner's value is a Map, not its key or value
                // types.
                return ComponentMap(
                    (owner as MapFactory).get() as Map<*, *>
                )
            }   
            9 -> {
                var factory = (owner as ViewModelProvider).get() as ApiFactory
                // Asks the owner's ApiFactory to create an instance for the Mg_2 class and returns
                // it unchanged.
                var service = factory.create(Mg_2::class.java)
                return service            
            } 
            10 -> {
                return Lf_2()            
            }   
            11 -> {
                return uc_2(
                    (owner as SpayComponentFactory).get() as HintPosition,
                    TaggedWrapper(8, false))
            }  
            12 -> {
                return PaymentsLogger()            
                }
            13 -> {
                return o6_2((owner as MapHolder).value as Map<*, *>)            }
        }
        // Fallback for any id below 0 or above 13; the owner must then be a ConfigProvider
        // yielding an AnalyticsService.
        val analyticsService = (owner as ConfigProvider).get() as AnalyticsService
        return DependencyHolder(analyticsService)
    }
}
