/*
 * Assembles a payment launcher on demand. Each get() pulls the following from its injected
 * providers: a context, a live-mode flag, two coroutine contexts, a return-URL map, a key
 * supplier, a usage set and two flags. It passes them to PaymentLauncherFactory.create and
 * registers the result with CardColors before returning it.
 */
package factory

import config.ComponentProvider
import injection.ValueProvider
import launcher.PaymentLauncherFactory
import modules.CoroutineModule
import providers.Factories
import providers.Factory
import ui.RequestFactory
import checks.CardColors
import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0

class AnalyticsFactory(
    module: CoroutineModule,
    private val context: Factories,
    private val liveMode: Factories,
    private val workContext: ValueProvider,
    private val uiContext: ValueProvider,
    private val threeDsReturnUrls: ValueProvider,
    private val requestFactory: ComponentProvider,
    private val publishableKeyProvider: Factories,
    private val productUsage: Factories,
    private val featureFlag: ModuleFactory,
    private val enableLogging: Factories
) : Factory {
    override fun get(): Any? {
        // Arguments must follow create's parameter order. A provider that yields a different type
        // fails here with ClassCastException, so wiring mistakes surface on get(), not at
        // construction.
        val launcher = PaymentLauncherFactory.create(
            context.value as Context,
            requestFactory.get() as RequestFactory,
            liveMode.value as Boolean,
            workContext.get() as CoroutineContext,
            uiContext.get() as CoroutineContext,
            threeDsReturnUrls.get() as Map<String?,String?>,
            publishableKeyProvider.value as Function0<String>,
            productUsage.value as Set<String>,
            featureFlag.get() as
                    Boolean, enableLogging.value as Boolean
        )
        return launcher.apply {
            CardColors.register(launcher)
        }
    }
}
