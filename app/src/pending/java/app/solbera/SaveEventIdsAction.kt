/*
 * Hands the event ids and cyleRo to SendEventStatsLambda on the IO dispatcher and returns whatever
 * its execute returns.
 */
package app.solbera

import app.repository.SendEventStatsLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveEventIdsAction(
    private val owner: SolbeRaViewModel,
    private val cyleRo: String,
    private val eventIds: List<String>,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        SendEventStatsLambda(cyleRo, eventIds, owner.repository).execute()
    }
}
