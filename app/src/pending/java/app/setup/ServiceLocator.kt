/*
 * Holds one set of shared collaborators. The heavier ones are built lazily on first request and
 * cached in private fields. getRouter assembles the invoker, settings, data source and converter
 * from the eagerly created fields, then constructs the navigator once, so every later call returns
 * that same instance. A check for three Flutter classes sets one constructor flag.
 */
package app.setup

import app.adapter.DataSource
import app.integrations.ReviewViewHelper
import app.integrations.ScreenshotJob
import app.screens.FormParams
import app.screens.ScreenRouter
import api.ApiService
import callbacks.CallbackInvoker
import orientation.OrientationState
import platform.AppPlatform
import threads.ThreadPool
import runtime.AppContextProvider
import state.PaymentUiState
import screenshot.ScreenshotHost
import io.sentry.hints.AdapterListener
import launcher.ActivityLauncher
import events.EventQueue
import navigation.Navigator
import navigation.NavigatorImpl
import routes.RouteSource

class ServiceLocator {
    companion object {
        /**
         * Starts as null, and no code in this class assigns it.
         */
        var instance: ServiceLocator? = null
    }

    /**
     * These five fields stay null until their getter or getRouter first fills them.
     */
    private var repository: CallbackInvoker? = null
    private var navigator: NavigatorImpl? = null
    private var settings: FormParams? = null
    private var crashReporter: DataSource? = null
    private var converter: PaymentUiState? = null

    val ruleEngine = ScreenshotHost()
    val ruleCache = ScreenshotJob(1)
    val eventSource = ActivityLauncher()
    val metricsSink = EventQueue()
    val hintBuilder = AdapterListener()
    val reporter = ReviewViewHelper()
    val locationSource = ApiService()
    val routeSource = RouteSource()
    private val retryPolicy = ScreenshotJob(3)
    private val geoCache = OrientationState()
    private val anyNetwork = ScreenRouter()
    private val threadPool = ThreadPool(3)

    /**
     * Built with argument 9 on the first call; later calls return the cached object.
     */
    fun getConverter(): PaymentUiState = converter ?: PaymentUiState(9).also { converter = it }

    fun getSettings(): FormParams = settings ?: FormParams(0).also { settings = it }

    fun getRouter(): Navigator =
        navigator ?: run {
            // The invoker is built once from the eagerly created fields and cached in repository.
            val repo = repository ?: run {
                CallbackInvoker(
                    ruleCache,
                    ruleEngine,
                    retryPolicy,
                    geoCache,
                    threadPool
                ).also { repository = it }
            }
            val appPlatform= AppPlatform.getInstance()
            val params= getSettings()
            // Cached in crashReporter, so a second router build would reuse it.
            val dataSource = crashReporter ?: run {
                DataSource(AppPlatform.getInstance()).also {
                    crashReporter = it
                }
            }
            // True if any one of the three class names can be found at runtime.
            val isFlutter = AppContextProvider.isClassPresent("io.flutter.app.FlutterApplication") ||
                AppContextProvider.isClassPresent("io.flutter.embedding.android.FlutterView") ||
                AppContextProvider.isClassPresent("io.flutter.embedding.engine.FlutterJNI")
            // Stored in navigator, so the whole block runs only on the first call.
            NavigatorImpl(
                geoCache,
                repo,
                reporter,
                locationSource,
                routeSource,
                eventSource,
                hintBuilder,
                metricsSink,
                appPlatform,
                params,
                anyNetwork,
                dataSource,
                isFlutter,
                getConverter()
            ).also { navigator = it }
        }
}
