/*
 * Picks one context-derived object by the factoryId fixed at construction. get() reads the
 * injected dependency's value as a Context or Application and builds the object for that id; ids
 * outside 0–16 fall through to g2_2. Ids 3 and 5 share the cached ConfigHolder.instance and
 * rebuild it from shared preferences when absent, so get() can throw if no configuration was ever
 * stored.
 */
package factory

import config.ConfigHolder
import config.PaymentConfigStorage
import listeners.AdapterListener
import android.app.Application
import android.content.Context
import contexts.ContextComponent
import payment.spay.M_2
import payment.spay.N6_2
import payment.spay.Q_2
import payment.spay.b4_2
import payment.spay.g2_2
import payment.spay.pf_2
import payment.spay.w3_2
import providers.Factories
import providers.Factory

class ModuleFactory(
    private val dependencies: Factories,
    private val factoryId: Int
) : Factory {

    /**
     * The owner argument is discarded, so both constructors produce identically behaving
     * factories.
     */
    constructor(owner: Any?, dependencies: Factories, factoryId: Int) : this(dependencies, factoryId)

    override fun get(): Any? {
        when (factoryId) { 
            0 -> {
                val applicationContext = dependencies.value as Context
                // Builds a return-URL holder from the application's package name; id 1 builds the
                // same from the same input.
                return urls.DefaultReturnUrl(
                    applicationContext.packageName
                )
            }
            1 -> {
                val applicationContext = dependencies.value as Context
                return urls.DefaultReturnUrl(
                    applicationContext.packageName
                )
            }
            2 -> {
                val applicationContext = dependencies.value as Context
                return AdapterListener.of(applicationContext)
            }
            3 -> {
                val applicationContext =
                    dependencies.value as Context
                // Once ConfigHolder.instance is set, preferences are not read again and the cached
                // holder is returned directly.
                var config = ConfigHolder.instance
                if (config == null) {
                    val prefs = PaymentConfigStorage(applicationContext).prefs
                    // Only the publishable key decides success; the account id may be null and is
                    // passed through as-is.
                    val publishableKey = prefs.getString("key_publishable_key", null)
                    config = if (publishableKey != null) {
                        ConfigHolder(publishableKey, prefs.getString("key_account_id", null))
                    } else {
                        null
                    }
                    if (config == null) {
                        // With no cached holder and no stored key there is nothing to return, so
                        // this throws instead of yielding null.
                        throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    }
                    // Caches the rebuilt holder so later calls for ids 3 and 5, and
                    // ProviderFactory's configuration branches, reuse it.
                    ConfigHolder.instance = config
                }
                return config
            }
            4 -> {
                // Returns the dependency itself; a Context that is not an Application fails with
                // ClassCastException.
                return dependencies.value as Application
            }
            5 -> {
                val applicationContext = dependencies.value as Application
                // Same cache-or-rebuild lookup as id 3, but the dependency must be an Application
                // rather than any Context.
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
            6 -> {
                val applicationContext = dependencies.value as Application
                return applicationContext.resources
            }
            7 -> {
                return dependencies.value as Application
            }
            8 -> {
                val applicationContext = dependencies.value as Context
                // Ids 8 to 16 each pass the context straight into a single constructor and return
                // the new object.
                return clients.PaymentsClientFactoryImpl(
                    applicationContext
                )
            }
            9 -> {
                val applicationContext = dependencies.value as Context
                return ContextComponent(applicationContext)
            }
            10 -> {
                val applicationContext = dependencies.value as Context
                return w3_2(applicationContext)
            }
            11 -> {
                val applicationContext = dependencies.value as Context
                return Q_2(applicationContext)
            }
            12 -> {
                val applicationContext = dependencies.value as Context
                return N6_2(applicationContext)
            } 
            13 -> {
                val applicationContext = dependencies.value as Context
                return M_2(applicationContext)
            } 
            14 -> {
                val applicationContext = dependencies.value as Context
                return b4_2(applicationContext)
            } 
            15 -> {
                val applicationContext = dependencies.value as Context
                return b4_2(applicationContext)
            } 
            16 -> {
                val applicationContext = dependencies.value as Context
                return pf_2(applicationContext)
            } 
        }
        // Reached for any id without a branch, such as -1 or 17; the Context cast still applies,
        // so a non-Context dependency throws here as well.
        val applicationContext = dependencies.value as Context
        return g2_2(applicationContext)
    }
}
