package app.repository

import app.billing.Failure2
import app.billing.OperationResult
import app.billing.Success
import com.nordator.app.db.data.relations.QuestWithEvents

/**
 * Reads the stored tour of a tour code with its events, products and tickets: a Success holding
 * it (null when no tour of that code is stored), else a Failure2 with the database's error. When
 * a tour is found, [cleanup] (removing a tour's ticket file and rows) runs on it.
 */
class QuestWithEventsQuery(
    private val repository: TourRepository,
    private val code: String,
    private val cleanup: QuestTicketCleanup? = null,
) {
    suspend fun execute(): OperationResult = try {
        val quest = repository.database.getStickerDao().getTourByCode(code)
        if (quest != null) cleanup?.invoke(quest)
        Success(quest)
    } catch (e: Exception) {
        Failure2(e)
    }

    suspend operator fun invoke(): OperationResult = execute()
}
