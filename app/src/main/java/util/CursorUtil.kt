package util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Fragment navigation the screens share. */
object CursorUtil {
    /** Shows [fragment] in the activity's container [containerId] under [tag], back to the previous one on Back. */
    @JvmStatic
    fun showFragment(activity: FragmentActivity, fragment: Fragment, tag: String, containerId: Int) {
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }
}
