package com.nordator.app.start

import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.media3.session.MediaSessionService
import api.AuthorApi
import app.billing.Success
import app.generation.state.MapClickRouter
import app.repository.BookingFetch
import com.mapbox.geojson.Point
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.network.data.inventory.response.toEntity
import com.nordator.app.presentation.screens.generation.steps.region.BelriLioRegionFragment
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.service.MusicService
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import retrofit2.Retrofit
import stubs.backend.BackendServer
import stubs.signin.SignInServer
import java.io.File
import java.io.FileOutputStream

/**
 * The start: not part of the test suite (its name does not match Surefire's *Test pattern).
 * Run from the project's root (README "The start"):
 *   mvn -B -q -o -pl stubs,app test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false \
 *     [-Dscreen.out=target/screen] [-Dstart.steps='launch uri=https://...;click Sign in;back']
 * Robolectric creates the Application from the manifest; the runner sends the launcher's intent,
 * runs the looper, follows the activities the app starts, and after each step prints the current
 * activity and every visible text and writes the screen to <screen.out>-<n>.png. A dialog or sheet
 * shown over the activity is a window of its own: its texts follow the activity's, and steps act on it.
 * Steps, separated by ';':
 *   launch [uri=URI] [extra:KEY=VALUE ...]   the launcher intent, with data and string extras
 *   click TEXT | clickid ID-NAME             a view or Compose node by its text, or a view by id
 *   clickn N TEXT                            the N-th (1 the first) view or Compose node whose text holds TEXT (a second row's)
 *   type ID-NAME=TEXT                        text into an EditText by id, or a Compose field by label
 *   type #N=TEXT                             text into the N-th visible EditText (1 the first), for fields with no id
 *   type ID-NAME=N                           on a rating bar: its rating set to N (from code, as a tap on the N-th star leaves it)
 *   done ID-NAME                             the keyboard's "done" on an EditText by id (its editor action listener)
 *   scroll ID-NAME                           a list (RecyclerView) by id to its last row
 *   pull ID-NAME                             a pull to refresh on a SwipeRefreshLayout by id (its spinner on, its listener called)
 *   back | wait MILLIS
 *   permit grant|deny                        answers the permission request the current activity made last
 *   location LAT,LNG                         GPS and network location on, and a GPS fix (Robolectric's location manager)
 *   api author NICKNAME                      the app's AuthorApi against the backend stand-in, parsed
 *   api booking CODE                         the booking fetched by the app's BookingFetch, handed to MainActivity.submitBooking
 *   api magic EMAIL                          the e-mail sign-in link's code sent to EMAIL (the app's AuthApi); {magic EMAIL} names it
 *   api buy PRODUCT-ID [DATE TIME]           a seat of the product paid on the stand-in by the runner (as the tests pay), its code printed
 *   notification TEXT                        the posted notification's action titled TEXT, else a notification whose title or text holds TEXT, tapped
 *                                            (a service's intent goes to that service)
 *   notifications                            each posted notification printed: channel (and whether it exists), texts, actions, what a tap opens
 *   frames pause|run                         Robolectric's frames paused (they run as `wait` moves the clock) or run at once
 *   maptap LAT,LNG                           a tap on the AI steps' region map (its view model, as MapClickRouter takes a tap)
 *   backend stop                             the backend stand-in stopped, its port closed: the app's requests find no server
 *   backend start                            the stopped stand-in serving again on its port, with the state it had
 *   recreate                                 the current activity made again with its saved state, as a rotation does
 *   restart                                  the app started again as a new process (a new Application; then `launch`)
 *   signin start                             the sign-in stand-in (stubs.signin) started on the port of the SDK's sign-in address
 *   signin stop                              the sign-in stand-in stopped, its port closed
 * An activity started for a result hands it (RESULT_CANCELED unless it set one) to the one below as it finishes.
 * An intent's CLEAR_TASK or CLEAR_TOP finishes the activities it clears, as the system does for the manifest's standard launch mode;
 * an intent for a singleTop or singleTask activity that is on top reaches its onNewIntent.
 * In a step, {code} is the access code of the stand-in's last booking (what the order's e-mail carries), and
 * {sent PHONE-OR-EMAIL} the sign-in stand-in's last code sent there (what its SMS or e-mail carries).
 * click and type reach the dialog or sheet shown over the activity, when one is; an id name that no view holds
 * is looked up as a field of the screen's data binding (views that only the binding names, by a tag it clears).
 * The backend stand-in (stubs.backend) runs on a free port, and the app's base URL points at it.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartScreen {
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private var shot = 0
    private var serviceBound = false
    private var musicService: org.robolectric.android.controller.ServiceController<MusicService>? = null
    /** The activities that another one covers: paused and stopped, they resume when it finishes (as on a device). */
    private val covered = mutableSetOf<ActivityController<out Activity>>()
    /** The activities started for a result, with the intent that started them: their result goes to the one below as they finish. */
    private val forResult = mutableMapOf<ActivityController<out Activity>, Intent>()
    /** The sign-in stand-in that `signin start` started, if any. */
    private var signIn: SignInServer? = null
    /** The requests that the system's permission dialogs show (code and names): one asked while another of its activity waits shows none. */
    private val permissionsShown = mutableListOf<Pair<Int, Array<String>>>()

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
                run((if ("{code}" in step) step.replace("{code}", BackendServer.startForApp().state.lastAccessCode() ?: "{code}") else step)
                    .replace(Regex("\\{sent ([^}]+)\\}")) { signIn?.sentCode(it.groupValues[1]) ?: it.value }
                    .replace(Regex("\\{magic ([^}]+)\\}")) { BackendServer.startForApp().state.lastMagicCode(it.groupValues[1]) ?: it.value })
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
                bindMusicService(app)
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
            "clickn" -> arg.split(' ', limit = 2).let { (n, text) -> check(ScreenTexts.clickText(root(), text, n.toInt())) { "no visible text '$text' #$n" } }
            "done" -> (checkNotNull(findById(arg)) { "no view with id '$arg'" } as EditText).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
            // A disabled view is not tapped, as a finger's tap would not reach its listener.
            "clickid" -> checkNotNull(findById(arg)) { "no view with id '$arg'" }.let { check(it.isEnabled) { "view '$arg' is disabled" }; it.performClick() }
            "scroll" -> (checkNotNull(findById(arg)) { "no view with id '$arg'" } as androidx.recyclerview.widget.RecyclerView)
                .let { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            // A pull to refresh on a SwipeRefreshLayout by id, as the gesture ends: its spinner on and its listener called.
            "pull" -> (checkNotNull(findById(arg)) { "no view with id '$arg'" } as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).let {
                it.isRefreshing = true
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                    .get(it) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener?)?.onRefresh()
            }
            "type" -> {
                val (id, text) = arg.split('=', limit = 2)
                val view = if (id.startsWith("#")) visibleViews(root()).filterIsInstance<EditText>().elementAtOrNull(id.drop(1).toInt() - 1) else findById(id)
                if (view is EditText) view.setText(text)
                else if (view is android.widget.RatingBar) view.rating = text.toFloat()
                else if (id.startsWith("#")) check(ScreenTexts.typeIntoNth(root(), id.drop(1).toInt(), text)) { "no field '$id'" }
                else check(ScreenTexts.typeInto(root(), id, text)) { "no field '$id'" }
            }
            // As the back key: the manifest targets 34 with no back-invoked callback, so the activity's own onBackPressed
            // (which some screens override) runs, and ComponentActivity's hands on to its dispatcher's callbacks.
            "back" -> @Suppress("DEPRECATION") if (dialog() != null) dialog()!!.onBackPressed() else stack.lastOrNull()?.get()?.onBackPressed()
            // Real time too, for the work that the app's libraries do on their own threads (Branch's session).
            "wait" -> {
                Thread.sleep(arg.toLong())
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(arg.toLong()))
            }
            // The system's permission dialog, answered for every permission the activity asked for.
            "permit" -> {
                val activity = checkNotNull(stack.lastOrNull()).get()
                // The top activity's shown dialog (Robolectric's last request may be one refused at once while that waited).
                val codes = org.robolectric.util.ReflectionHelpers.getField<Map<Int, String>>((activity as androidx.activity.ComponentActivity).activityResultRegistry, "rcToKey").keys
                val (code, names) = checkNotNull(permissionsShown.lastOrNull { it.first in codes }) { "no permission asked" }.also { permissionsShown.remove(it) }
                val granted = arg == "grant"
                if (granted) shadowOf(activity.application).grantPermissions(*names)
                // As the system's answer clears it (Activity.dispatchRequestPermissionsResult): else the activity's next request is refused at once.
                org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
                activity.onRequestPermissionsResult(code, names, IntArray(names.size) { if (granted) 0 else -1 })
            }
            "location" -> {
                val (lat, lng) = arg.split(',').map { it.trim().toDouble() }
                val manager = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager::class.java)
                val gps = android.location.LocationManager.GPS_PROVIDER
                listOf(gps, android.location.LocationManager.NETWORK_PROVIDER).forEach { shadowOf(manager).setProviderEnabled(it, true) }
                // Stamped with the clock, as a device's fix is: Robolectric drops a fix sooner than a listener's least interval after its last.
                shadowOf(manager).simulateLocation(android.location.Location(gps).apply { latitude = lat; longitude = lng
                    time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos() })
            }
            "api" -> if (arg.startsWith("booking ")) {
                val booking = Booking(code = arg.removePrefix("booking "))
                val koin = GlobalContext.get()
                val info = (runBlocking { BookingFetch(koin.get(), booking)() } as Success).value as BookingInfoResponse
                println("parsed: ${info.title}")
                val main = stack.map { it.get() }.filterIsInstance<MainActivity>().last()
                main.submitBooking(info.toEntity(booking), info, true)
            } else if (arg.startsWith("magic ")) {
                // The e-mail link's code asked for through the app's AuthApi, as the sign-in page asks; `{magic EMAIL}` names it.
                runBlocking { GlobalContext.get().get<Retrofit>().create(api.AuthApi::class.java)
                    .loginMagic(com.nordator.app.network.data.auth.request.AuthRequest(email = arg.removePrefix("magic "))) }
            } else if (arg.startsWith("buy ")) {
                // A paid tour: the test's own payment (as `BackendState.markPaid` in the tests), its booking's code printed.
                // `api buy ID DATE TIME`: a slot of that day and hour (a weekend's 12:00 for product 103).
                val (id, date, time) = arg.removePrefix("buy ").split(' ') + listOf("", "")
                println("bought: " + if (date.isEmpty()) buyTour(BackendServer.startForApp(), id.toInt(), email = "walker@example.com")
                    else buyTour(BackendServer.startForApp(), id.toInt(), java.time.LocalDate.parse(date), time, "walker@example.com"))
            } else {
                check(arg.startsWith("author ")) { "unknown api call '$arg'" }
                val api = GlobalContext.get().get<Retrofit>().create(AuthorApi::class.java)
                println("parsed: " + runBlocking { api.getAuthor(nickname = arg.removePrefix("author ")) }.data)
            }
            "notification" -> {
                val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
                val all = shadowOf(manager).allNotifications.reversed()
                // A tap in a new process (`restart`, no `launch`): the player's service answers the player's bind there too.
                bindMusicService(RuntimeEnvironment.getApplication())
                // An action titled TEXT, else the tap on a notification whose title or text holds TEXT (its content intent).
                val intent = all.flatMap { it.actions.orEmpty().toList() }.firstOrNull { arg in it.title.toString() }?.actionIntent
                    ?: all.firstOrNull { n -> listOf("android.title", "android.text").any { arg in n.extras.getCharSequence(it).toString() } }?.contentIntent
                    ?: error("no notification action or notification '$arg'")
                // Its activities in their order (the main screen, then the one it opens over it); a service's intent to that
                // service (the player's running one, else one made for it), as the system hands it on.
                if (!shadowOf(intent).isActivity) shadowOf(intent).savedIntents.forEach { i ->
                    @Suppress("UNCHECKED_CAST")
                    (if (i.component?.className == MusicService::class.java.name) musicService!!.withIntent(i)
                        else Robolectric.buildService(Class.forName(i.component!!.className) as Class<android.app.Service>, i).create()).startCommand(0, 1)
                } else shadowOf(intent).savedIntents.forEach { start(it) }
            }
            // Each posted notification: its channel (and whether the channel exists), texts, actions and what its tap opens.
            "notifications" -> {
                val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
                fun opens(p: android.app.PendingIntent?) = p?.let { shadowOf(it) }?.let { s ->
                    (if (s.isActivity) "activities " else if (s.isService) "service " else if (s.isBroadcast) "broadcast " else "") +
                        s.savedIntents.joinToString(" + ") { i -> "${i.component?.shortClassName ?: i.action} ${i.extras?.let { b -> b.keySet().associateWith { k -> @Suppress("DEPRECATION") b.get(k) } } ?: "{}"}" } }
                shadowOf(manager).allNotifications.forEach { n ->
                    println("notification: channel ${n.channelId} (exists: ${manager.getNotificationChannel(n.channelId)?.let { "${it.name}, importance ${it.importance}" } ?: "no"})" +
                        " title '${n.extras.getCharSequence("android.title")}' text '${n.extras.getCharSequence("android.text")}' ongoing ${n.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0}")
                    println("  tap: ${opens(n.contentIntent) ?: "nothing"}")
                    n.actions.orEmpty().forEach { println("  action '${it.title}': ${opens(it.actionIntent)}") }
                }
                musicService?.let { println("MusicService foreground: ${shadowOf(it.get()).isForegroundStopped.not() && shadowOf(it.get()).lastForegroundNotification != null}") }
            }
            // An endless animation (an indeterminate spinner) asks for a frame in each frame: paused, frames run only as `wait` moves the clock.
            "frames" -> ShadowChoreographer.setPaused(arg == "pause")
            // The AI steps' region map (the built step draws none), tapped as its click listener takes a tap.
            "maptap" -> {
                val (lat, lng) = arg.split(',').map { it.trim().toDouble() }
                val region = checkNotNull(stack.lastOrNull()).get().let { it as androidx.fragment.app.FragmentActivity }.supportFragmentManager
                    .fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<BelriLioRegionFragment>().single()
                MapClickRouter(region.viewModel, 1).onMapClick(Point.fromLngLat(lng, lat))
            }
            // A backend out of reach for the rest of the steps: the app's base URL keeps the port, where nothing listens now.
            // Back again (`backend start`): the same port and state, as a network that returns.
            "backend" -> when (arg) {
                "stop" -> BackendServer.startForApp().stop()
                "start" -> { BackendServer.startForApp().start(); BackendServer.startForApp() } // the second sets the URL property again
                else -> error("unknown backend step '$arg'")
            }
            // As a rotation (the manifest locks no orientation): the current activity made again with its saved state.
            "recreate" -> checkNotNull(stack.lastOrNull()) { "no activity" }.recreate()
            // The app started again as a new process is (what a job stored is read back; `launch` then opens it).
            "restart" -> restart()
            // The sign-in SDK's service stand-in, on the port of the SDK's sign-in address (auth_sign_in_url), for the rest of the steps.
            // `signin stop`: its port closed until a `signin start`, which serves again with the processes it had.
            "signin" -> when (arg) {
                "start" -> Uri.parse(RuntimeEnvironment.getApplication().getString(com.nordator.app.R.string.auth_sign_in_url)).port
                    .let { port -> signIn?.resume(port) ?: run { signIn = SignInServer.start(port) } }
                "stop" -> checkNotNull(signIn) { "no sign-in stand-in" }.stop()
                else -> error("unknown signin step '$arg'")
            }
            else -> error("unknown step '$word'")
        }
    }

    /**
     * A new start of the app, as a new process is on a device: every activity finished and destroyed, the player's service
     * ended, Koin stopped and the access token's static cleared (as after each test), the preferences read again from their
     * files, and a new Application of the manifest's class, on a new app context, created. What the app keeps in files,
     * preferences and its databases stays; the backend stand-ins keep their state. Other statics of the app's own classes
     * stay, as Robolectric keeps one class loader (a device's new process would have none).
     */
    private fun restart() {
        while (stack.isNotEmpty()) stack.removeLast().let { c -> if (covered.remove(c)) c.destroy() else if (!c.get().isDestroyed) c.pause().stop().destroy() }
        forResult.clear()
        musicService?.destroy()
        musicService = null
        serviceBound = false
        shadowOf(Looper.getMainLooper()).idle()
        org.koin.core.context.stopKoin()
        app.di2.AuthStore.authToken = ""
        val old = RuntimeEnvironment.getApplication()
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null)
        val contextImpl = Class.forName("android.app.ContextImpl")
        (contextImpl.getDeclaredField("sSharedPrefsCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>?)?.clear()
        val loadedApk = contextImpl.getDeclaredField("mPackageInfo").apply { isAccessible = true }.get(old.baseContext)
        val thread = RuntimeEnvironment.getActivityThread()
        val context = contextImpl.getDeclaredMethod("createAppContext", Class.forName("android.app.ActivityThread"), loadedApk.javaClass)
            .apply { isAccessible = true }.invoke(null, thread, loadedApk) as android.content.Context
        val app = old.javaClass.getDeclaredConstructor().newInstance()
        thread.javaClass.getDeclaredField("mInitialApplication").apply { isAccessible = true }.set(thread, app)
        shadowOf(app).callAttach(context)
        contextImpl.getDeclaredMethod("setOuterContext", android.content.Context::class.java).apply { isAccessible = true }.invoke(context, app)
        loadedApk.javaClass.getDeclaredField("mApplication").apply { isAccessible = true }.set(loadedApk, app)
        RuntimeEnvironment.application = app
        RuntimeEnvironment.setApplicationSupplier { app }
        grantManifestPermissions()
        println("application: ${app.javaClass.name} (a new start)")
        app.onCreate()
    }

    private fun start(intent: Intent) {
        val component = intent.component ?: intent.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
            ?: error("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Activity>
        println("starting ${component.className}")
        // A singleTop or singleTask activity already on top (the splash waiting for Branch) is handed the intent in onNewIntent.
        stack.lastOrNull()?.takeIf { it.get().javaClass == cls && !it.get().isFinishing && RuntimeEnvironment.getApplication().packageManager
            .getActivityInfo(component, 0).launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE }?.let { it.newIntent(intent); return }
        // The intent's flags, as the system takes them for the manifest's standard launch mode: CLEAR_TASK (with the NEW_TASK that a start
        // from outside an activity, a notification's, gets) finishes every activity; CLEAR_TOP the last one of the class and those above it.
        val clearFrom = if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) 0
            else if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) stack.indexOfLast { it.get().javaClass == cls }.takeIf { it >= 0 } ?: stack.size
            else stack.size
        while (stack.size > clearFrom) stack.removeLast().let { c -> forResult.remove(c); if (covered.remove(c)) c.destroy() else if (!c.get().isDestroyed) c.pause().stop().destroy() }
        stack.lastOrNull()?.takeIf { it !in covered && !it.get().isFinishing }?.let { it.pause().stop(); covered += it }
        stack.addLast(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Starts the activities the current one asked for, and drops the finished ones. */
    private fun follow() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: stack.lastOrNull()?.get()?.let { shadowOf(it).nextStartedActivity }
            // Robolectric logs each start twice, with its request code too: taken in pairs.
            val requestCode = next?.let { stack.lastOrNull()?.get()?.let { shadowOf(it).nextStartedActivityForResult?.requestCode } } ?: -1
            while (stack.lastOrNull()?.get()?.isFinishing == true) stack.removeLast().let { done ->
                if (covered.remove(done)) done.destroy() else done.pause().stop().destroy()
                // As on a device: the finished activity's result (RESULT_CANCELED unless it set one) to the one that started it for it.
                forResult.remove(done)?.let { stack.lastOrNull()?.get()?.let { below -> shadowOf(below).receiveResult(it, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent) } }
            }
            if (next == null) {
                // The activity that the finished one covered comes back (its onResume reads what was chosen there).
                stack.lastOrNull()?.takeIf { covered.remove(it) }?.restart()?.resume()
                return
            }
            // The system's own screens (the permission dialog) are not the app's: noted, not started.
            if (next.component == null && next.resolveActivity(RuntimeEnvironment.getApplication().packageManager) == null) {
                if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS")
                    permissionsShown += requestCode to next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
                // Its address and extras too (an Intent among them by its URI form): what a link or share button sends.
                println("system screen: ${next.action} ${next.dataString ?: ""} " + (next.extras?.let { b -> b.keySet().associateWith { k ->
                    @Suppress("DEPRECATION") b.get(k).let { v -> if (v is Intent) v.toUri(0) else if (v is Array<*>) v.contentToString() else v } } } ?: ""))
                return@repeat
            }
            start(next)
            if (requestCode >= 0) forResult[stack.last()] = next
        }
    }

    /** A sheet or dialog shown over the activity: `back` closes it while it shows. */
    private fun dialog(): android.app.Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The top window: a dialog or sheet over the current activity, else the activity's own. */
    private fun root(): View = windows().last()

    /**
     * The current activity's window, then the windows added over it (dialogs, sheets) that show, and those of its dialogs
     * that were added before it: a sheet that a recreated activity's fragments restore shows before the activity's own
     * window is added, so the runner sees a restored sheet too.
     */
    private fun windows(): List<View> {
        val activity = checkNotNull(stack.lastOrNull()) { "no activity" }.get()
        val decor = activity.window.decorView
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        val ownBefore = views.take(maxOf(views.indexOf(decor), 0)).filter { v ->
            generateSequence(v.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity }
        }
        return listOf(decor) + (ownBefore + views.drop(views.indexOf(decor) + 1)).filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
    }

    /** The views under [v] that show, in layout order (a view inside a hidden one does not show). */
    private fun visibleViews(v: View): Sequence<View> = if (v.visibility != View.VISIBLE) emptySequence() else sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(visibleViews(v.getChildAt(i)))
    }

    private fun findById(name: String): View? {
        val activity = stack.lastOrNull()?.get() ?: return null
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        // The first view with the id that shows (a list's rows may repeat an id that a hidden view holds too).
        return (if (id == 0) null else visibleViews(root()).firstOrNull { it.id == id } ?: root().findViewById(id)) ?: bindingField(root(), name)
    }

    /** The view that a data binding in the tree under [v] holds in its field [name]. */
    private fun bindingField(v: View, name: String): View? {
        DataBindingUtil.getBinding<ViewDataBinding>(v)?.let { binding ->
            runCatching { binding.javaClass.getField(name).get(binding) as? View }.getOrNull()?.let { return it }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) bindingField(v.getChildAt(i), name)?.let { return it }
        return null
    }

    /** The app binds its player service (MusicService); Robolectric binds a service only when told which. */
    private fun bindMusicService(app: android.app.Application) {
        if (serviceBound) return
        serviceBound = true
        // Paused frames (`frames pause`) go to the first Choreographer made: the main thread's, made before the player's frame-release thread's.
        android.view.Choreographer.getInstance()
        val service = Robolectric.buildService(MusicService::class.java).also { musicService = it }.create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        )
    }

    private fun show() {
        val activity = stack.lastOrNull()?.get()
        println("activity: ${activity?.javaClass?.name ?: "none"}")
        if (activity == null) return
        val windows = windows()
        val root = windows.first()
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { window ->
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        val out = File("${System.getProperty("screen.out") ?: "target/screen"}-${shot++}.png").absoluteFile
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${w}x$h -> $out")
        windows.forEachIndexed { i, window ->
            if (i > 0) println("window: ${(window.layoutParams as? android.view.WindowManager.LayoutParams)?.title}")
            ScreenTexts.collect(window).forEach { println("text: $it") }
        }
    }
}
