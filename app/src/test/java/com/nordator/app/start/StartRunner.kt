package com.nordator.app.start

import android.Manifest
import androidx.compose.ui.platform.AndroidUiDispatcher
import app.di2.AuthStore
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.junit.runners.model.FrameworkMethod
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import stubs.backend.BackendServer

/**
 * The start's runner: Robolectric as it is, with the Application that the manifest names. Places'
 * client (which the Application creates) refers to java.lang.MatchException, which Android 35's
 * runtime has and this test JVM (Java 17) lacks; that one reference is pointed at [MatchException]
 * here, so that the class loads as it does on the device.
 */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedClass("com.google.android.libraries.places.internal.zzjx")
            .addClassNameTranslation("java.lang.MatchException", MatchException::class.java.name)
            .build()

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = AppStartLifecycle::class.java
}

/**
 * Each test is a start of the app, as a new process is on a device; Robolectric keeps one JVM, and its
 * sandbox's statics, for them. After each test the statics that outlive the Application are cleared:
 * the access token that the app's requests carry ([AuthStore]) and the backend stand-in's data (its
 * port stays: the app's settings keep it for the JVM), so that no later test runs as an earlier test's
 * user or against the data that it changed.
 */
class AppStartLifecycle : DefaultTestLifecycle() {
    override fun afterTest(method: Method) {
        super.afterTest(method)
        AuthStore.authToken = ""
        BackendServer.resetForApp()
        freeComposeDispatcher()
    }
}

/**
 * Compose's main dispatcher (one for the process) marks a dispatch as scheduled until the task that it
 * posted runs. Robolectric drops a test's queued tasks after it, which would leave the mark, and Compose
 * with no dispatcher (no effects, no recomposition) for every later test. A new process has none scheduled.
 * The tasks queued at the test's end run first: dropped, the snapshot manager's (resumed by a write such as
 * the closing screen's) would leave its changes marked as sent, and no later test's screen would update.
 */
private fun freeComposeDispatcher() {
    val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
    if (!main.isInitialized()) return
    val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
    AndroidUiDispatcher::class.java.getDeclaredMethod("performTrampolineDispatch").apply { isAccessible = true }.invoke(dispatcher)
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    synchronized(field("lock").get(dispatcher)) {
        (field("toRunTrampolined").get(dispatcher) as MutableCollection<*>).clear()
        (field("toRunOnFrame").get(dispatcher) as MutableCollection<*>).clear()
        field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
        field("scheduledFrameDispatch").setBoolean(dispatcher, false)
    }
}

/** Java 21's java.lang.MatchException (thrown when a pattern switch matches nothing). */
class MatchException(message: String?, cause: Throwable?) : RuntimeException(message, cause)

/**
 * Android grants the manifest's normal permissions (INTERNET, ACCESS_NETWORK_STATE) when the app is
 * installed; Robolectric grants none. Called before the Application is created (the tests load it
 * lazily), as the Application's analytics client checks INTERNET in onCreate.
 */
fun grantManifestPermissions() {
    forgetSegmentClients()
    // Robolectric's overlay shadow sets the process's uid to 0 while it makes the system's resources, on whichever thread first
    // reads them (an earlier test's loader thread, at times); a grant in that moment would go to uid 0, and the start's check would miss it.
    // Made here first, they are made (or awaited) before the grant, and not again in the test.
    android.content.res.Resources.getSystem()
    val instrumentation = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
    ShadowInstrumentation::class.java.getDeclaredMethod("grantPermissions", Array<String>::class.java)
        .apply { isAccessible = true }
        .invoke(instrumentation, arrayOf(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE))
}

/**
 * Each test that creates the app's Application is a new start of the app, as a new process is on a
 * device; Robolectric keeps one JVM for them, where Segment's client registry (one client per write
 * key in a process) would still hold the previous start's client.
 */
private fun forgetSegmentClients() {
    val analytics = com.segment.analytics.Analytics::class.java
    (analytics.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    analytics.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
}

/**
 * On a device androidx.startup's provider (manifest) starts WorkManager with each start of the app;
 * Robolectric runs no providers for the lazily made Application and keeps WorkManager's instance of
 * an earlier test. So each start gets a fresh one, with Robolectric's process named as the default.
 */
fun startWorkManager(app: android.app.Application) {
    androidx.work.impl.WorkManagerImpl.setDelegate(null)
    androidx.work.WorkManager.initialize(
        app, androidx.work.Configuration.Builder().setDefaultProcessName(android.app.Application.getProcessName()).build()
    )
}

/** Runs the main looper's queued work until [done] holds, for at most thirty seconds (a loaded machine is slow). */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Scrolls [list] to [position] and gives the holder there once the list is laid out. A linear list puts the row at its
 * top: scrollToPosition leaves an empty (0 high) row that lies on the list's lower edge unlaid.
 */
fun holderAt(list: androidx.recyclerview.widget.RecyclerView, position: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
    (list.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.scrollToPositionWithOffset(position, 0) ?: list.scrollToPosition(position)
    idleUntil { list.findViewHolderForAdapterPosition(position) != null && !list.isLayoutRequested }
    return list.findViewHolderForAdapterPosition(position)!!
}

/** Runs the main looper's queued work until [deferred] completes (as [idleUntil]), and gives its value. */
fun <T> await(deferred: kotlinx.coroutines.Deferred<T>): T {
    idleUntil { deferred.isCompleted }
    return deferred.getCompleted()
}

/** Signs the backend stand-in's account [email] in through the app's session view model from Koin, as its sign-in does. */
fun signIn(app: android.app.Application, email: String = "walker@example.com") {
    var signedIn = false
    org.koin.java.KoinJavaComponent.getKoin().get<agreement.AuthViewModel>().signInWithPassword(app, email, "secret1", { signedIn = true }, {})
    idleUntil { signedIn }
}
