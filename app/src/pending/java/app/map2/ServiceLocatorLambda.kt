/*
 * A no-argument callback whose kind picks the result: kind 0 returns what q_2.x(fragment).a gives
 * for PlayerViewModel, and any other kind returns the fragment.
 */
package app.map2

import app.event.coroutines.PlayerViewModel
import com.lormero.sdk.core.q_2

class ServiceLocatorLambda(private val fragment: MapFragment2, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return q_2.x(fragment).a(null, PlayerViewModel::class, null)
            else -> return fragment
        }
    }
}
