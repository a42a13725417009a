/*
 * Builds objects from two dependency providers chosen by factoryId. Outputs include analytics
 * request creation and execution, a device probe, pairings of payment.spay types and an HTTP
 * logging interceptor. Providers are read when get() runs, and their results are cast and passed
 * into one constructor; ids outside 0–8 fall through to Rg_2. Analytics wiring is layered: id 2
 * yields an AnalyticsRequestFactory, which id 3 expects from its first provider.
 */
package factory

import app.coroutines.SwitchLambda2
import tracking.AnalyticsService
import config.ComponentFactory
import labels.ButtonLabel
import suppliers.ProviderSupplier
import android.app.Application
import android.content.Context
import device.DeviceProbe
import device.DeviceSettings
import providers.ComponentProvider
import providers.DependencyProvider
import providers.Factory
import kotlin.jvm.functions.Function0
import payment.spay.D3_2
import payment.spay.G5_2
import payment.spay.Lg_2
import payment.spay.Mc_2
import payment.spay.P9_2
import payment.spay.Rg_2
import payment.spay.T6_2
import payment.spay.Ug_2
import payment.spay.Y3_2
import payment.spay.bg_2
import payment.spay.e_2
import payment.spay.ec_2
import payment.spay.jh
import payment.spay.lh_2
import okhttp3.logging.HttpLoggingInterceptor
import logging.PaymentsLogger
import analytics.ProviderPair
import analytics.AnalyticsRequestFactory
import analytics.AnalyticsRequestExecutor
import helpers.ComponentHelper
import checks.CardColors

class ServiceFactory(
    private val firstDependency: DependencyProvider,
    private val secondDependency: DependencyProvider,
    private val factoryId: Int) : Factory {
    override fun get(): Any? {
        val secondProvider = secondDependency
        val firstProvider = firstDependency
        when (factoryId) {
            0 -> {
                // The first provider is passed wrapped rather than read. The second is read now
                // and must yield a DefaultReturnUrl.
                return SwitchLambda2(
                    12,
                    ComponentProvider.create(ButtonLabel.wrap(firstProvider)),
                    secondProvider.get() as urls.DefaultReturnUrl) 
                }
            1 -> {
                return ProviderPair(firstProvider.get() as Function0<Unit>,
                secondProvider.get() as Function0<Unit>)
            }
            2 -> {
                val context = firstProvider.get() as Application
                var packageName = context.packageName ?: ""
                // Any Throwable from the package lookup, not only a missing package, becomes a
                // null packageInfo, so the request factory receives null instead of get() failing.
                val packageInfo = try { context.packageManager.getPackageInfo(context.packageName, 0) } catch (e: Throwable) { null }
                var contextHolder = ComponentHelper(context)
                var componentProvider = ComponentFactory(
                    contextHolder,
                    3
                )
                // The second provider goes in through ProviderSupplier with id 1, rather than a
                // value already read from it.
                return AnalyticsRequestFactory(context.packageManager,
                packageInfo,
                packageName,
                    ProviderSupplier(secondProvider,1),
                    componentProvider)
            }
            3 -> {
                val requestFactory = firstProvider.get() as AnalyticsRequestFactory
                val requestExecutor = secondProvider.get() as AnalyticsRequestExecutor
                // The first provider must yield the AnalyticsRequestFactory type built by id 2,
                // and the second an AnalyticsRequestExecutor.
                return AnalyticsService(requestExecutor, requestFactory)
            }
            4 -> {
                val context = firstProvider.get() as Context
                val deviceSettings = secondProvider.get() as DeviceSettings
                return DeviceProbe()
            }
            5 -> {
                var appTokenStore = firstProvider.get() as G5_2
                var appTokenRepository = secondProvider.get() as Ug_2
                return jh(appTokenStore, appTokenRepository)
            }

            6 -> {
                return P9_2(
                    firstProvider.get() as bg_2,
                    secondProvider.get() as Lg_2
                )
            }
             7 -> {
                return Mc_2(
                    firstProvider.get() as lh_2,
                    secondProvider.get() as D3_2
                )
            }
             8 -> {
                val logger = PaymentsLogger(
                    firstProvider.get() as T6_2,
                    secondProvider.get() as e_2,
                    false
                )

                val loggingInterceptor = HttpLoggingInterceptor(logger).apply {
                    // BODY level logs request and response headers and bodies through the
                    // PaymentsLogger built just above.
                    level = HttpLoggingInterceptor.Level.BODY
                }

                // Registers the interceptor with CardColors and returns that same instance.
                return loggingInterceptor.apply { CardColors.register(loggingInterceptor) }            }
        }
        // Fallback for every id outside 0–8.
        return Rg_2(
            firstProvider.get() as ec_2,
            secondProvider.get() as Y3_2)
    }
}
