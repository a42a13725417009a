/*
 * Builds payment, analytics, logging and network objects on demand, choosing one construction
 * recipe per switchId each time get() is called. The two injected sources are held as loosely
 * typed values and cast inside each branch to the provider type that recipe expects, so a wrong
 * pairing fails with ClassCastException only when get() runs. Branch 2 wires its own network
 * client and analytics sender, then tries to set up a Places client and falls back to a failure
 * result if Places cannot be reached. The companion's createRequestFactory is shared by branch 3
 * and callable statically from Java.
 */
package payment

import analytics.PaymentRequestFactory
import android.content.Context
import app.ui.ScreenArgs
import app.ui.util.CardColors
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import common.ContextBinding
import common.LoggerBinding
import config.ConfigLambda
import factory.ModuleFactory
import factory.ProviderFactory
import factory.ServiceFactory
import inject.ValueProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import logging.Logger
import logging.Loggers
import network.NetworkClient
import network.NetworkClientProvider
import network.RequestFactory
import payment.spay.ConfigFetcher
import payment.spay.ConfigSource
import payment.spay.FlowSource
import payment.spay.HttpConnector
import payment.spay.ObjectProvider
import payment.spay.PayDataContract
import payment.spay.ProviderPair
import payment.spay.RequestPair
import payment.spay.RequestSource
import payment.spay.SdkLambda
import payment.spay.SessionState
import payment.spay.StringResourceProvider
import okhttp3.logging.HttpLoggingInterceptor
import payments.ContextLambda
import places.PlacesFailed
import places.PlacesReady
import providers.DependencyProvider
import providers.Factories
import providers.Factory
import sdk.SessionStateProvider
import setup.SetupLambda
import storage.ContextStore
import store.BrandEditorStore
import work.WorkContexts

class ConfigProvider(
    private val provider: Any,
    private val factory: ValueProvider,
    private val switchId: Int
) : Factory {

    /**
     * The owner argument is dropped; only the provider, factory and switch are kept.
     */
    constructor(owner: Any, provider: DependencyProvider, factory: ValueProvider, switchId: Int) :
        this(provider, factory, switchId)

    /**
     * Nothing is cached here, so every call constructs a fresh object for the selected switch.
     */
    override fun get(): Any? {
        return when (switchId) {
            // Here the factory must itself be a ConfigProvider, so its get() runs its own switch
            // to produce the RequestFactory.
            0 -> AnalyticsSender(
                (provider as NetworkClientProvider).get() as NetworkClient,
                (factory as ConfigProvider).get() as RequestFactory
            )
            1 -> {
                // The injected Boolean picks the real logger when true and the no-op logger
                // otherwise.
                val enableLogging = (factory as DependencyProvider).get() as Boolean
                if (enableLogging) Loggers.realLogger else Loggers.noopLogger
            }
            2 -> {
                val context = (provider as Factories).value as Context
                val args = (factory as Factories).value as ScreenArgs
                // Returns null when the screen args carry no address config or no key, so callers
                // of this switch must accept null.
                val placesApiKey = args.addressConfig?.placesApiKey ?: return null
                val productUsage = emptySet<String>()
                val applicationContext = context.applicationContext
                val io = Dispatchers.IO
                CardColors.checkNotNull(io)
                // A dedicated client on the IO dispatcher with the no-op logger, so requests from
                // this sender are not logged.
                val networkClient = NetworkClient(Loggers.noopLogger, io)
                // SettingsLookup with switch 0 supplies the stored publishable key, which throws
                // IllegalStateException when none is stored.
                val requestFactory = PaymentRequestFactory(applicationContext, SettingsLookup(applicationContext, 0), productUsage)
                val sender = AnalyticsSender(networkClient, requestFactory)
                val clientFactory = SdkLambda(context, 1)
                val initializer = SetupLambda(context, placesApiKey, 1)
                // Falls back when the Places SDK is not available
                try {
                    // Reading Places before setup; any Exception here returns PlacesFailed with
                    // the sender, skipping both the initializer and client creation.
                    Places.a
                } catch (e: Exception) {
                    return PlacesFailed(sender)
                }
                // The initializer runs before the client factory so the client is created only
                // after setup with the API key.
                initializer.invoke()
                val client = clientFactory.invoke(context) as PlacesClient
                PlacesReady(client, sender)
            }
            // Shares the companion builder; the factory must be a ModuleFactory for the cast to
            // succeed.
            3 -> createRequestFactory((provider as Factories).value as Context, factory as ModuleFactory)
            4 -> {
                val appContext = (provider as Factories).value as Context
                // Only this branch and branch 6 call factory.get() directly without casting the
                // factory to another provider type.
                val workContext = factory.get() as CoroutineContext
                ContextBinding(19, appContext, workContext)
            }
            5 -> BrandEditorStore(
                (provider as DependencyProvider).get() as NetworkClient,
                (factory as ProviderFactory).get() as RequestFactory,
                WorkContexts.instance.get() as CoroutineContext
            )
            6 -> LoggerBinding(
                2,
                (provider as DependencyProvider).get() as Context,
                factory.get() as Logger
            )
            7 -> ProviderPair(
                (provider as ModuleFactory).get() as ConfigSource,
                (factory as SessionStateProvider).get() as SessionState
            )
            // The logging interceptor and flow source both come from ObjectProvider instances.
            8 -> HttpConnector(
                (provider as ObjectProvider).get() as HttpLoggingInterceptor,
                (factory as ObjectProvider).get() as FlowSource
            )
            9 -> RequestPair(
                (provider as ServiceFactory).get() as RequestSource,
                (factory as DependencyProvider).get() as PayDataContract
            )
            else -> ConfigFetcher(
                (provider as DependencyProvider).get() as HttpConnector,
                (factory as ObjectProvider).get() as StringResourceProvider
            )
        }
    }

    companion object {
        @JvmStatic
        fun createRequestFactory(context: Context, paymentConfiguration: DependencyProvider): RequestFactory {
            val packageManager = context.packageManager
            val packageName = context.packageName.orEmpty()
            val packageInfo = runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }.getOrNull()
            return RequestFactory(
                packageManager,
                packageInfo,
                packageName,
                ConfigLambda(paymentConfiguration, 0),
                ContextLambda(ContextStore(context), 3)
            )
        }
    }
}
