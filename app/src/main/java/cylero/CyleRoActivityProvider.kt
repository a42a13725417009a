/*
 * Supplies the intro fragment's host activity as a function value; both index branches call
 * requireActivity, which throws if the fragment is unattached.
 */
package cylero

import androidx.fragment.app.FragmentActivity
import com.nordator.app.presentation.tour.code.CyleRoIntroFragment

class CyleRoActivityProvider(
    private val fragment: CyleRoIntroFragment,
    private val index: Int,
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        return if (index == 0) {
            fragment.requireActivity()
        } else {
            fragment.requireActivity()
        }
    }
}
