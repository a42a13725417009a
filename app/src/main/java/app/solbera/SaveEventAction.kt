/*
 * Writes one event to the local database on the IO dispatcher, inserting a default-constructed
 * Event when none is given.
 */
package app.solbera

import com.nordator.app.db.data.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveEventAction(
    private val owner: SolbeRaViewModel,
    private val event: Event?,
) {
    suspend fun execute() {
        val eventToSave = event ?: Event()
        withContext(Dispatchers.IO) {
            owner.repository.database.getDataDao().insert(listOf(eventToSave))
        }
    }
}
