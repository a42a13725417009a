/*
 * Builds one of five objects, chosen by the index fixed when the factory is created. Each branch
 * casts module.instance to a GooglePayConfig or Context, takes one value from dependencyProvider,
 * and combines the two. The results are, in order: whatever the payments client factory creates,
 * an HTTP client with logging, an application-context holder found through a probe component
 * graph, a session manager, and session flags. The factory keeps no state between calls.
 */
package app.spay.provider

import android.app.Application
import android.content.Context
import app.device.component.ProbeComponent
import app.device.probe.ApplicationContextHolder
import app.device.probe.ComponentContext
import app.device.probe.ComponentMap
import app.device.probe.ComponentMapHolder
import app.device.probe.DependencyGraph
import app.device.probe.ValueProvider
import app.inject.Checks
import app.lifecycle.MultiCallbackAdapter
import app.network.HttpClientBuilder
import app.network.HttpClientConfig
import app.network.interceptor.LoggingInterceptor
import app.spay.gpay.GooglePayConfig
import app.spay.gpay.PaymentsClientFactory
import app.spay.gpay.PaymentsClientFactoryImpl
import app.util.toImmutableList
import okhttp3.OkHttpClient
import payment.spay.FeaturesHandler
import payment.spay.HtmlResponseConverter
import payment.spay.SessionFlags
import payment.spay.SessionManager
import payment.spay.SessionStore
import providers.ComponentProvider
import providers.DependencyProvider
import providers.Factories
import providers.Factory
import java.util.Collections

class SpayComponentFactory(
    private val module: Factories,
    private val dependencyProvider: DependencyProvider,
    private val index: Int
) : Factory {

    /**
     * Each call runs the selected branch again. Indexes 0 to 3 pick their own branch, and any
     * other value, including a negative one, falls to the else branch.
     */
    override fun get(): Any {
        return when (index) {
            0 -> {
                // These casts throw ClassCastException if module.instance or the provided value
                // has a different type.
                val googlePayConfig = module.instance as GooglePayConfig
                val paymentsClientFactory = dependencyProvider.get() as PaymentsClientFactory
                (paymentsClientFactory as PaymentsClientFactoryImpl).create(googlePayConfig.environment)
            }

            1 -> {
                val context = module.instance as Context
                val client = dependencyProvider.get() as OkHttpClient
                val builder = HttpClientBuilder(context)
                // The client is already resolved above, so the lazy only wraps it to fit the
                // builder's property.
                builder.callFactory = lazy { client }
                val mappers = ArrayList<Any>()
                val keyers = ArrayList<Any>()
                val fetchers = ArrayList<Any>()
                val decoders = ArrayList<Any>()
                val interceptors = ArrayList<Any>()
                // Logging is the only component added. The mapper, keyer, fetcher and decoder
                // lists stay empty.
                interceptors.add(LoggingInterceptor())
                builder.config = HttpClientConfig(
                    mappers.toImmutableList(),
                    keyers.toImmutableList(),
                    fetchers.toImmutableList(),
                    decoders.toImmutableList(),
                    interceptors.toImmutableList()
                )
                builder.build()
            }

            2 -> {
                val context = module.instance as Context
                // The client is resolved but not used by this branch.
                dependencyProvider.get() as OkHttpClient
                // A new component graph is built on every call.
                val component = ProbeComponent(context, HtmlResponseConverter(), MultiCallbackAdapter(11))
                val graph = component.graph as DependencyGraph
                val componentMap = (graph.registry.getComponent(ComponentMapHolder::class.java) as ComponentMapHolder)
                    .componentMapProvider.get() as ComponentMap
                val entries = Collections.singletonMap(
                    ComponentContext::class.java,
                    (component.valueProvider as ComponentProvider).get() as ValueProvider
                )
                // The ComponentContext entry is added to the component map before ComponentContext
                // is looked up in the registry below.
                componentMap.map.putAll(entries)
                // The context is read back from the graph's registered ComponentContext, not taken
                // straight from module.instance.
                val registeredContext = (graph.registry.getComponent(ComponentContext::class.java) as ComponentContext)
                    .module.contextProvider.get() as Context?
                Checks.checkNotNull(registeredContext, "Cannot return null from a non-@Nullable component method")
                // An Application is kept as it is. Any other Context is replaced by its
                // application context.
                val applicationContext =
                    if (registeredContext !is Application) registeredContext!!.applicationContext else registeredContext
                ApplicationContextHolder(applicationContext)
            }

            3 -> {
                val context = module.instance as Context
                // Branch 3 and the else branch both use the module's Context but pair it with a
                // different dependency type.
                val sessionStore = dependencyProvider.get() as SessionStore
                SessionManager(context, sessionStore)
            }

            else -> {
                val context = module.instance as Context
                val featuresHandler = dependencyProvider.get() as FeaturesHandler
                SessionFlags(context, featuresHandler)
            }
        }
    }
}
