/*
 * Gathers stateless helpers that activities, fragments and views share. They cover dp conversion
 * and padding, status bar and window styling, error and message dialogs, audio-output labels,
 * price and duration text, string parsing, file paths, the keyboard, the network check and
 * LiveData/Observable wiring. dpToPx is the base that the padding, bitmap and status bar helpers
 * build on, and formatDurationRange hands its work to formatDuration. The fragment helpers that
 * call requireContext or requireActivity throw when the fragment is detached, so they must run
 * only while it is attached.
 */
@file:JvmName("UiUtilsKt")

package app.event.coroutines

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.media.AudioDeviceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import androidx.core.content.ContextCompat as ContextDrawables
import androidx.core.content.ContextCompat as ContextCompatUtils
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.Observable
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import dialogs.AlertDialogFactory
import retrofit2.HttpException

import com.nordator.app.R
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.newfeed.data.GroupOfEvents
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Horizontal dp go on the left and right and vertical dp on the top and bottom, each truncated to
 * whole pixels. For example, 16 dp at density 2.75 gives 44 px.
 */
fun View.setPaddingDp(context: Context, horizontal: Float = 16f, vertical: Float = 0f) {
    setPadding(
        dpToPx(context, horizontal).toInt(), dpToPx(context, vertical).toInt(),
        dpToPx(context, horizontal).toInt(), dpToPx(context, vertical).toInt()
    )
}

/**
 * Lays the content out behind a transparent status bar, and LIGHT_STATUS_BAR asks for dark icons.
 * setTransparentStatusBar below does the same without that flag.
 */
fun Activity.setTransparentStatusBarLight() {
    window.statusBarColor = Color.TRANSPARENT
    window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
}

fun Activity.setTransparentStatusBar() {
    window.statusBarColor = Color.TRANSPARENT
    window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
}

fun setVisible(view: View, visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

@RequiresApi(Build.VERSION_CODES.M)
fun AudioDeviceInfo.bindAudioDevice(context: Context, textViewDeviceTitle: TextView): Drawable? {
    // Sets the label on the given TextView as a side effect and returns the matching icon. The
    // earpiece, the built-in speaker and a wired headset or headphones get fixed strings; any
    // other type shows the device's own productName.
    val drawable: Drawable? = when (type) {
        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> {
            textViewDeviceTitle.text = context.getString(R.string.label_phone)
            ContextDrawables.getDrawable(context, R.drawable.round_phone_android_24)
        }
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> {
            textViewDeviceTitle.text = context.getString(R.string.device_title_speakers)
            ContextDrawables.getDrawable(context, R.drawable.ic_player_speaker)
        }
        AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> {
            textViewDeviceTitle.text = context.getString(R.string.device_title_headphones)
            ContextDrawables.getDrawable(context, R.drawable.ic_player_headphones)
        }
        else -> {
            textViewDeviceTitle.text = this.productName
            ContextDrawables.getDrawable(context, R.drawable.ic_player_unknown)
        }
    }
    return drawable
}

fun Activity.showHttpErrorDialog(code: Int) {
    // The negative codes -1 and -2 pick the two auth-related strings, 401, 403 and 404 each get
    // their own text, and any other code falls back to the unexpected-error text.
    val msgRes = when (code) {
        -1 -> R.string.errors_current_auth
        -2 -> R.string.error_app_before_auth
        401 -> R.string.errors_unauthorized
        403 -> R.string.errors_forbiden
        404 -> R.string.errors_not_found
        else -> R.string.error_unexpected
    }
    AlertDialogFactory.create(this, msgRes).show()
}

fun Activity.showExceptionDialog(exception: Throwable) {
    // Only a Retrofit HttpException is read for its status code, with the same 401/403/404 mapping
    // as showHttpErrorDialog. Any other Throwable shows the errors_current_auth text.
    val msgRes = when (exception) {
        is HttpException -> {
            when (exception.code()) {
                401 -> R.string.errors_unauthorized
                403 -> R.string.errors_forbiden
                404 -> R.string.errors_not_found
                else -> R.string.error_unexpected
            }
        }
        else -> {
            R.string.errors_current_auth
        }
    }
    AlertDialogFactory.create(this, msgRes).show()
}

fun Fragment.showFragmentErrorDialog(msgRes: Int?) {
    // A null resource id shows nothing, but requireContext still throws if the fragment is
    // detached when an id is given.
    msgRes?.let {
        AlertDialogFactory.create(requireContext(), msgRes).show()
    }
}

fun Fragment.showFragmentMessage(message: String?) {
    // Unlike showFragmentErrorDialog, this uses context?.let, so a detached fragment skips the
    // dialog instead of throwing.
    context?.let {
        AlertDialogFactory.createWithIcon(
            it,
            message,
            ContextDrawables.getDrawable(it, R.drawable.baseline_message_24),
            ContextCompatUtils.getColor(it, R.color.swan_white),
            ContextCompatUtils.getColor(it, R.color.bg_main)
        ).show()
    }
}

fun Toolbar.tintNavigationIcon(colorRes: Int) {
    val color = ContextCompatUtils.getColor(this.context, colorRes)
    val navigationIcon = this.navigationIcon
    // SRC_ATOP keeps the icon's shape from its alpha and paints every visible pixel in the
    // resolved color. A toolbar with no navigation icon is left as it is.
    navigationIcon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}

fun String?.splitCommaSeparated(): List<String> {
    // For example, " a, ,b ," splits into " a", " ", "b " and "", then trimming and dropping
    // blanks give ["a", "b"]. A null string gives an empty list.
    return this?.split(",")?.map { it.trim() }?.filter { !it.isBlank() && !it.isEmpty() } ?: emptyList()
}

fun Long.daysUntil(): Long {
    val now = System.currentTimeMillis()
    // Whole days between now and this epoch-millisecond time, in either direction, plus one. A
    // time 36 hours ahead gives 1 + 1 = 2, and because of abs, a time 36 hours past also gives 2.
    val interval = this - now
    return TimeUnit.MILLISECONDS.toDays(abs(interval)) + 1
}

fun <T : Observable> T.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    action: (value: T) -> Unit
) {
    addOnPropertyChangedCallback(LifecycleStateObserver(lifecycleOwner, action, false, this))
}

fun Fragment.checkPermission(key: String): Int {
    return ContextCompatUtils.checkSelfPermission(requireContext(), key)
}

fun animateBackgroundColor(view: View, mapping: String, colorFrom: Int, colorTo: Int) {
    // mapping names the property the animator sets through its setter; for example,
    // "backgroundColor" calls setBackgroundColor. ArgbEvaluator blends each color channel, so the
    // color fades over 500 ms instead of jumping.
    ObjectAnimator.ofObject(view, mapping, ArgbEvaluator(), colorFrom, colorTo)
        .setDuration(500)
        .start()
}

fun File.deleteRecursively() {
    try {
        if (exists()) {
            listFiles()?.forEach {
                if (it.exists()) it.delete()
            }
            delete()
        }
    } catch (e: Exception) {
        //ignore
    }
}

fun dpToPx(context: Context, dp: Float): Float {
    // density is the pixels per dp, 1.0 on a baseline screen, so 36 dp on a 3.0-density screen
    // gives 108 px. Callers truncate the result with toInt().
    return dp * context.resources.displayMetrics.density
}

/** Pads a product page row (ProductAdapter): `horizontal` dp at each side and `bottom` dp below. */
fun View.setLayoutPadding(context: Context, horizontal: Float = 16f, bottom: Float = 0f) {
    val side = dpToPx(context, horizontal).toInt()
    setPadding(side, paddingTop, side, dpToPx(context, bottom).toInt())
}

fun formatDurationRange(context: Context, fromMinutes: Int?, toMinutes: Int?): String? {
    // If either bound is null, the result is null. Equal bounds print one value: 90 and 90 become
    // formatDuration(null, 90), while 60 and 120 print a range.
    if (toMinutes == null || fromMinutes == null) return null

    return if (toMinutes == fromMinutes) {
        formatDuration(context, null, toMinutes)
    } else {
        formatDuration(context, fromMinutes, toMinutes)
    }
}

fun ArrayList<GroupOfEvents>.findGroupOfEvents(
    event: EventsWithContent?
): GroupOfEvents {
    var group: GroupOfEvents = GroupOfEvents()
    // Keeps the last group whose events contain event.event, so when several groups match, the
    // later one wins. With no match, a fresh GroupOfEvents() is returned rather than null.
    for (item in this) {
        if (item.events.contains(event?.event)) {
            group = item
        }
    }
    return group
}

fun formatPrice(
    context: Context,
    price: ProductFull?,
    value: Double?,
    showFree: Boolean
): String {
    // A null or free product always reads as the free label; otherwise a 0.0 value is shown as
    // free only when showFree is set. DecimalFormat("#.##") with HALF_UP keeps at most two
    // decimals and drops trailing zeros, so 12.346 gives "12.35" and 3.999 gives "4". The
    // separator follows the default locale. RUB puts price.currency after the number with a space,
    // and any other code puts it before with no space. A null value prints as 0.
    return if (price == null || price.free) {
        context.getString(R.string.label_free)
    } else {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.HALF_UP
        if (showFree && value == 0.0) {
            context.getString(R.string.label_free)
        } else {
            val currency = price.currencyCode?.uppercase(Locale.ROOT)
            if (currency == "RUB")
                "${df.format(value ?: 0.0)} ${price.currency ?: ""}" else
                "${price.currency ?: ""}${df.format(value ?: 0.0)}"
        }
    }
}

fun formatAmount(
    context: Context?,
    symbol: String?,
    value: Double?,
    showFree: Boolean,
    currency: String?
): String {
    // Formats numbers the same way as formatPrice, but the symbol and currency code come in as
    // arguments. The free label needs a zero value, showFree and a non-null context, so with a
    // null context, 0.0 prints as "0" with the symbol.
    return if (value == 0.0 && showFree && context != null) {
        context.getString(R.string.label_free)
    } else {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.HALF_UP
        if (currency?.uppercase(Locale.ROOT) == "RUB")
            "${df.format(value ?: 0.0)} ${symbol ?: ""}" else
            "${symbol ?: ""}${df.format(value ?: 0.0)}"
    }
}

fun String?.parseBulletList(): List<String> {
    return (this?.let { itString ->
        if (itString.isNotEmpty()) {
            // Carriage returns are removed so CRLF text splits like LF text, then one leading "* "
            // is stripped from each line. Blank lines stay as empty strings. For example, "*
            // a\r\n* b" gives ["a", "b"], and null or "" gives an empty list.
            itString.replace("\r", "").split("\n").map {
                if (it.startsWith("* ")) it.removePrefix("* ") else it
            }
        } else {
            emptyList()
        }
    } ?: emptyList())
}

fun formatDuration(context: Context, durationFrom: Int?, durationTo: Int): String {
    // With no start, a duration under 60 minutes fills the minute plural with durationTo itself,
    // so 45 uses the 45-minute form. From 60 up, the hour plural gets only h = durationTo / 60, so
    // 150 gives 2.
    return if (durationFrom == null) {
        val h = durationTo / 60
        val min = kotlin.run {
            if (h == 0) durationTo % 60
            else h
        }
        context.resources
            .getQuantityString(
                if (h == 0)
                    R.plurals.totalDurationMin
                else R.plurals.totalDurationHr,
                min, min
            )
    } else {
        val from = durationFrom / 60
        // A start under 60 minutes prints the raw start, then durationTo in the minute plural, for
        // example "30 - " and the 90-minute form. Otherwise both ends are hours: whole hours print
        // as integers and others as Float division. For example, 90 to 150 gives "1.5 - " plus the
        // hour plural filled with "2.5", with quantity (150 + 59) / 60 = 3.
        if (from == 0) {
            val to = context.resources.getQuantityString(
                R.plurals.totalDurationMin,
                durationTo,
                durationTo.toString()
            )
            "$durationFrom - $to"
        } else {
            (if (durationFrom % 60 == 0) (durationFrom / 60).toString()
            else (durationFrom.toFloat() / 60.toFloat()).toString()).plus(" - ")
                .plus(
                    context.resources.getQuantityString(
                        R.plurals.totalDurationHr,
                        // The hours rounded up pick the form: "1.5" reads as the plural, as a whole 2 does.
                        (durationTo + 59) / 60, if (durationTo % 60 == 0) (durationTo / 60).toString()
                        else (durationTo.toFloat() / 60.toFloat()).toString()
                    )
                )
        }
    }
}

fun List<StoreCategory>.filterPositiveCategories(): ArrayList<StoreCategory> {
    // Builds a new list of only the categories whose amount is above zero, in input order. Zero
    // and negative amounts are dropped.
    val itemsToAdd = ArrayList<StoreCategory>()
    for (item in this) {
        if (item.amount > 0) {
            itemsToAdd.add(item)
        }
    }
    return itemsToAdd
}

fun Fragment.createBottomSheet(): IndeterminateDrawable<CircularProgressIndicatorSpec> {
    val contentView = CircularProgressIndicatorSpec(requireContext(), null, 0, R.style.Widget_NordaTor_ButtonProgress)
    // Returns an indeterminate circular progress drawable styled by
    // Widget_NordaTor_ButtonProgress. Material draws staticDummyDrawable in place of the spinning
    // animation when system animations are turned off.
    val bottomSheetDialog = IndeterminateDrawable.createCircularDrawable(requireContext(), contentView)
    bottomSheetDialog.staticDummyDrawable =
        ResourcesCompat.getDrawable(resources, R.drawable.close_bottom_sheet, null)

    return bottomSheetDialog
}

@Suppress("DEPRECATION")
fun Fragment.getColorCompat(colorResId: Int): Int {
    // Resolves against the activity's theme, so theme attributes inside the color use the current
    // theme. requireActivity throws when the fragment is detached.
    return resources.getColor(colorResId, requireActivity().theme)
}

@Suppress("DEPRECATION")
fun Fragment.getDrawableCompat(drawableResId: Int): Drawable? {
    return resources.getDrawable(drawableResId, requireActivity().theme)
}

fun Context.buildSchemeUrl(): String {
    // Joins the scheme and host string resources as "<scheme>://<host>", with no path or trailing
    // slash.
    return "${getString(R.string.scheme)}://${getString(R.string.host)}"
}

fun Context.getStatusBarHeight(): Int {
    var statusBarHeight = 0
    // Looks up the platform's status_bar_height dimen by name. When that id is 0 or its size is
    // zero, it falls back to 24 dp, which is 72 px at density 3.0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0 && resources.getDimensionPixelSize(resourceId) != 0) {
        statusBarHeight = resources.getDimensionPixelSize(resourceId)
    } else {
        statusBarHeight = (24f * resources.displayMetrics.density).toInt()
    }
    return statusBarHeight
}

fun Activity.getStringArrayResource(arrayResId: Int): Array<String> {
    return resources.getStringArray(arrayResId)
}

fun getTicketFilePath(context: Context, url: String): String {
    // Keeps only the last path segment as the file name, so "a/b/c.pdf" gives "c.pdf", and a URL
    // with no slash is used whole. Files go in a "tickets" folder, created if needed, under the
    // app's external files dir, or under the internal filesDir when that is null.
    val parts = url.split("/").takeLast(2)
    val folder = File(context.getExternalFilesDir(null) ?: context.filesDir, "tickets")
    folder.mkdirs()
    val fileName = if (parts.size > 1) parts[1] else parts[0]
    return File(folder, fileName).absolutePath
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Any view's window token identifies the window. Flags of 0 hide the keyboard even when it was
    // shown explicitly.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideFragmentKeyboard() {
    // Does nothing when the fragment has no view or no activity.
    view?.let {
        activity?.hideKeyboard(it)
    }
}

fun isSearchAction(actionId: Int, event: KeyEvent?): Boolean {
    // True for the Done editor action, or for an Enter key press. The key is counted only on
    // ACTION_DOWN, so one press is not handled twice on key up.
    return (actionId == EditorInfo.IME_ACTION_DONE) ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
}

fun isNetworkAvailable(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val hasNetwork = cm?.let {
        val activeNetwork = cm.activeNetwork

        val capabilities = cm.getNetworkCapabilities(activeNetwork)
        (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) ||
                (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) ||
                (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true)

    } ?: false
    return hasNetwork
}


fun <T> LiveData<T>.observeLiveData(
    lifecycleOwner: LifecycleOwner,
    activity: Observer<T>
) {
    // Wraps the observer in an AdapterListener together with this LiveData. LiveData delivers
    // values only while the owner is at least STARTED and removes the observer when the owner is
    // destroyed.
    this.observe(
        lifecycleOwner,
        AdapterListener(this, activity)
    )
}

fun FragmentActivity.makeWindowTransparent() {
    window.apply {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS with translucency cleared lets statusBarColor take
        // effect. The plain assignment of LIGHT_STATUS_BAR replaces earlier flags, such as the
        // fullscreen-layout ones that setTransparentStatusBar sets.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        statusBarColor = resources.getColor(R.color.transparent)
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
