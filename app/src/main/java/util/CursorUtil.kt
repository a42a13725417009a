package util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.freshchat.consumer.sdk.Freshchat
import com.google.gson.Gson
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

/**
 * The screens' small helpers, under the one name that their callers import from several packages.
 * (A cursor's column index is Room's own androidx.room.util.CursorUtil.)
 */
object CursorUtil {
    /** A fragment argument, which the screens hand on as Gson's JSON of the value; null when absent. */
    @JvmStatic
    fun <T> getArgument(fragment: Fragment, key: String, type: Class<T>): T? =
        fragment.arguments?.getString(key)?.let { Gson().fromJson(it, type) }

    /** Kotlin's compareValues: a null sorts before any value. */
    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)

    @JvmStatic
    fun defaultPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** Shows the fragment in the activity's container in place of the current one; back returns to it. */
    @JvmStatic
    fun showFragment(activity: FragmentActivity, fragment: Fragment, tag: String, containerId: Int) {
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit()
    }

    /** Hands the text to the system's share sheet. */
    @JvmStatic
    fun share(context: Context, text: String?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null))
    }

    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** The support chat, as the booking screen opens it: a guest gets a placeholder first name. */
    @JvmStatic
    fun openChat(context: Context, isSignedIn: Boolean) {
        if (!isSignedIn) Freshchat.getInstance(context).getUser().setFirstName("Guest")
        Freshchat.showConversations(context)
    }

    /**
     * A tour already on the device, by its code: the main screen opens it from the app's quest link
     * (its bookings tab, with the code and city), as the tour-code screen hands a fetched booking on.
     */
    @JvmStatic
    fun openTourByCode(activity: FragmentActivity, code: String, hash: String) {
        activity.startActivity(Intent(activity, com.nordator.app.presentation.screens.main.MainActivity::class.java)
            .setData(android.net.Uri.parse("${activity.getString(com.nordator.app.R.string.deep_link_scheme)}://quest"))
            .putExtra("deeplink-type", "quest").putExtra("code", code).putExtra("hash", hash))
    }

    /** Loads a screen's own Koin module as the screen starts. */
    @JvmStatic
    fun onScreenStart(module: Module) = loadKoinModules(module)
}
