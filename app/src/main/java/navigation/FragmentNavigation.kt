package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Puts a screen's first fragment into its container (ProductActivity, CheckoutActivity), with no back step. */
fun replaceFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment) {
    activity.supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
}
