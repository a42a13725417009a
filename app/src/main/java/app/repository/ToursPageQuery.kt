package app.repository

import app.billing.Failure2
import app.billing.OperationResult
import app.billing.Success

/**
 * One page of the stored tours ([pageSize] tours from [offset]), each with its events, products and
 * tickets: a Success holding the list, else a Failure2 with the database's error.
 */
class ToursPageQuery(
    private val repository: TourRepository,
    private val pageSize: Int,
    private val offset: Int,
) {
    operator fun invoke(): OperationResult = try {
        Success(repository.database.getStickerDao().getToursPage(pageSize, offset))
    } catch (e: Exception) {
        Failure2(e)
    }
}
