/*
 * Supplies the host fragment's activity as a function value; every kind takes the same
 * requireActivity path, which throws IllegalStateException when the fragment is not attached.
 */
package cylero

import androidx.fragment.app.FragmentActivity

class RequireActivityLambda(val host: CyleRoEnterFragment, val kind: Int) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        val result: FragmentActivity
        when (kind) {
            0 -> {
                val activity = host.requireActivity()
                result = activity
            }
            else -> {
                val activity = host.requireActivity()
                result = activity
            }
        }
        return result
    }
}
