package com.nordator.app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import api.AuthorApi
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import retrofit2.Retrofit
import stubs.backend.BackendServer
import java.io.File
import java.io.FileOutputStream

/**
 * The start: not part of the test suite (its name does not match Surefire's *Test pattern).
 * Run from the project's root (README "The start"):
 *   mvn -B -q -o -pl stubs,app test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false \
 *     [-Dscreen.out=target/screen] [-Dstart.steps='launch uri=https://...;click Sign in;back']
 * Robolectric creates the Application from the manifest; the runner sends the launcher's intent,
 * runs the looper, follows the activities the app starts, and after each step prints the current
 * activity and every visible text and writes the screen to <screen.out>-<n>.png.
 * Steps, separated by ';':
 *   launch [uri=URI] [extra:KEY=VALUE ...]   the launcher intent, with data and string extras
 *   click TEXT | clickid ID-NAME             a view or Compose node by its text, or a view by id
 *   type ID-NAME=TEXT                        text into an EditText by id, or a Compose field by label
 *   back | wait MILLIS
 *   permit grant|deny                        answers the permission request the current activity made last
 *   location LAT,LNG                         GPS and network location on, and a GPS fix (Robolectric's location manager)
 *   api author NICKNAME                      the app's AuthorApi against the backend stand-in, parsed
 * The backend stand-in (stubs.backend) runs on a free port, and the app's base URL points at it.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartScreen {
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private var shot = 0

    companion object {
        /** Before the Application starts, so that the app's API settings read the stand-in's URL. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            println("backend: ${BackendServer.startForApp().baseUrl()}")
        }
    }

    @Test
    fun start() {
        grantManifestPermissions()
        val steps = (System.getProperty("start.steps") ?: "launch").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        val firstIsLaunch = steps.firstOrNull()?.startsWith("launch") == true
        for (step in if (firstIsLaunch) steps else listOf("launch") + steps) {
            println("step: $step")
            try {
                run(step)
                follow()
            } catch (t: Throwable) {
                println("step failed: $t")
                generateSequence(t.cause) { it.cause }.forEach { println("  caused by: $it") }
            }
            shadowOf(Looper.getMainLooper()).idle()
            show()
        }
    }

    private fun run(step: String) {
        val word = step.substringBefore(' ')
        val arg = step.substringAfter(' ', "")
        when (word) {
            "launch" -> {
                val app = RuntimeEnvironment.getApplication()
                println("application: ${app.javaClass.name}")
                startWorkManager(app)
                val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                    ?: error("no launcher activity in the manifest")
                arg.split(' ').filter { it.isNotEmpty() }.forEach {
                    when {
                        it.startsWith("uri=") -> intent.data = Uri.parse(it.removePrefix("uri="))
                        it.startsWith("extra:") -> it.removePrefix("extra:").split('=', limit = 2)
                            .let { (k, v) -> intent.putExtra(k, v) }
                    }
                }
                start(intent)
            }
            "click" -> check(ScreenTexts.clickText(root(), arg)) { "no visible text '$arg'" }
            "clickid" -> checkNotNull(findById(arg)) { "no view with id '$arg'" }.performClick()
            "type" -> {
                val (id, text) = arg.split('=', limit = 2)
                val view = findById(id)
                if (view is EditText) view.setText(text)
                else check(ScreenTexts.typeInto(root(), id, text)) { "no field '$id'" }
            }
            "back" -> when (val activity = stack.lastOrNull()?.get()) {
                is androidx.activity.ComponentActivity -> activity.onBackPressedDispatcher.onBackPressed()
                else -> @Suppress("DEPRECATION") activity?.onBackPressed()
            }
            // Real time too, for the work that the app's libraries do on their own threads (Branch's session).
            "wait" -> {
                Thread.sleep(arg.toLong())
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(arg.toLong()))
            }
            // The system's permission dialog, answered for every permission the activity asked for.
            "permit" -> {
                val activity = checkNotNull(stack.lastOrNull()).get()
                val request = checkNotNull(shadowOf(activity).lastRequestedPermission) { "no permission asked" }
                val granted = arg == "grant"
                if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { if (granted) 0 else -1 })
            }
            "location" -> {
                val (lat, lng) = arg.split(',').map { it.trim().toDouble() }
                val manager = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager::class.java)
                val gps = android.location.LocationManager.GPS_PROVIDER
                listOf(gps, android.location.LocationManager.NETWORK_PROVIDER).forEach { shadowOf(manager).setProviderEnabled(it, true) }
                shadowOf(manager).simulateLocation(android.location.Location(gps).apply { latitude = lat; longitude = lng })
            }
            "api" -> {
                check(arg.startsWith("author ")) { "unknown api call '$arg'" }
                val api = GlobalContext.get().get<Retrofit>().create(AuthorApi::class.java)
                println("parsed: " + runBlocking { api.getAuthor(nickname = arg.removePrefix("author ")) }.data)
            }
            else -> error("unknown step '$word'")
        }
    }

    private fun start(intent: Intent) {
        val component = intent.component ?: intent.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
            ?: error("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Activity>
        println("starting ${component.className}")
        stack.addLast(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Starts the activities the current one asked for, and drops the finished ones. */
    private fun follow() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: stack.lastOrNull()?.get()?.let { shadowOf(it).nextStartedActivity }
            while (stack.lastOrNull()?.get()?.isFinishing == true) stack.removeLast().pause().stop().destroy()
            if (next == null) return
            // The system's own screens (the permission dialog) are not the app's: noted, not started.
            if (next.component == null && next.resolveActivity(RuntimeEnvironment.getApplication().packageManager) == null) {
                println("system screen: ${next.action}")
                return@repeat
            }
            start(next)
        }
    }

    private fun root(): View = checkNotNull(stack.lastOrNull()) { "no activity" }.get().window.decorView

    private fun findById(name: String): View? {
        val activity = stack.lastOrNull()?.get() ?: return null
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return if (id == 0) null else activity.findViewById(id)
    }

    private fun show() {
        val activity = stack.lastOrNull()?.get()
        println("activity: ${activity?.javaClass?.name ?: "none"}")
        if (activity == null) return
        val root = activity.window.decorView
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("${System.getProperty("screen.out") ?: "target/screen"}-${shot++}.png").absoluteFile
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${w}x$h -> $out")
        ScreenTexts.collect(root).forEach { println("text: $it") }
    }
}
