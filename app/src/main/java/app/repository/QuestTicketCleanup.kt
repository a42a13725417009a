/*
 * Removes one quest's downloaded ticket file, its ticket row and its inventory products. Before
 * clearing the products, it updates the city of the first product.
 */
package app.repository

import com.nordator.app.db.data.relations.QuestWithEvents

import app.event.coroutines.getTicketFilePath as ticketFilePath
import java.io.File

class QuestTicketCleanup(
    private val repository: TourRepository,
) {
    suspend operator fun invoke(quest: QuestWithEvents) {
        // Only the first ticket's URL is used, and with no tickets an empty URL goes to the path
        // builder.
        val ticketUrl = quest.tickets.firstOrNull()?.ticketsUrl.orEmpty()
        val file = File(ticketFilePath(repository.contextProvider.context, ticketUrl))
        if (file.exists()) {
            file.delete()
        }
        // A null ticketsId or quest id falls back to 0 here and in the calls below.
        repository.database.getTicketDao().clearTicket(quest.quest.ticketsId ?: 0)
        val products = repository.database.getInventoryDao().getProductsForQuest(quest.quest.id ?: 0)
        if (products.isNotEmpty()) products.first().city?.let { city ->
            repository.database.getCityDao().update(city)
        }
        repository.database.getInventoryDao().clearProductsForQuest(quest.quest.id ?: 0)
    }
}
