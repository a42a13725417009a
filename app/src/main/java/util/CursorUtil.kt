package util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

/**
 * The checkout screens' fragment helper: reads the JSON arguments one step hands to the next,
 * shows the next step in the activity's container, and loads a step's Koin module when it starts.
 */
object CursorUtil {
    /** The argument under key, a JSON string, read as cls; null when absent. */
    @JvmStatic
    fun <T> parseArgument(fragment: Fragment, key: String, cls: Class<T>): T? =
        Gson().fromJson(fragment.arguments?.getString(key), cls)

    /** Replaces the container's fragment with the next step; back returns to the step before. */
    @JvmStatic
    fun repl(activity: FragmentActivity, fragment: Fragment, tag: String?, @IdRes containerId: Int) {
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit()
    }

    /** Shows the fragment in the container in place of the current one. */
    @JvmStatic
    fun showFragment(activity: FragmentActivity, fragment: Fragment, tag: String?, @IdRes containerId: Int) {
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
    }

    /** Loads the Koin module of the screen that starts (CheckoutActivity unloads it on destroy). */
    @JvmStatic
    fun onScreenStart(module: Module) = loadKoinModules(module)
}
