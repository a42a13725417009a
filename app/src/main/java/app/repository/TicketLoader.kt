/*
 * Reads one ticket by id from the TourRepository's ticket DAO, returning Success with it or
 * Failure2 on any exception.
 */
package app.repository

import result.Failure2
import result.Success

class TicketLoader(
    private val repository: TourRepository,
    private val ticketId: Int
) {
    suspend fun load() = try {
        Success(repository.database.getTicketDao().getTicket(ticketId = ticketId))
    } catch (e: Exception) {
        Failure2(e)
    }
}
