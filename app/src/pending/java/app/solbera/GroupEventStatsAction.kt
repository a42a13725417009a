package app.solbera

import com.nordator.app.db.data.EventStat

class GroupEventStatsAction(
    private val owner: SolbeRaViewModel,
) {
    suspend fun execute() {
        owner.loadEventStats()

        // Without loaded stats nothing is synced.
        val stats = owner.eventStatsLive.value ?: return

        // Stats grouped by tour code, in first-seen order
        val grouped = linkedMapOf<String?, MutableList<EventStat>>()

        // Group items by their cyleRo
        for (stat in stats) {
            grouped.getOrPut(stat.cyleRo) { mutableListOf<EventStat>() }
                .add(stat)
        }

        // For each tour code, handle its stats one by one when the owner accepts the group.
        for ((cyleRo, entries) in grouped) {
            // Stats with a null tour code are never synced. A group is synced whole or not at all.
            if (cyleRo != null && owner.shouldSync(cyleRo, entries)) {
                for (entry in entries) {
                    // A missing stat id is passed as an empty string.
                    owner.syncStat(entry.id ?: "")
                }
            }
        }
    }
}
