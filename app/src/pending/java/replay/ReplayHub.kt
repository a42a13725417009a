/*
 * Holds the registered replayers and replay details, with a main-thread scope whose SupervisorJob
 * keeps one failing child from cancelling the others.
 */
package replay

import androidx.annotation.VisibleForTesting
import engine.Replayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ReplayHub {
    @VisibleForTesting
    internal val replayers = mutableSetOf<Replayer>()
    private val replays = mutableListOf<ReplayDetails>()
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
