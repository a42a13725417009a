package app.search

import app.billing.OperationResult
import app.repository.DataRepository
import kotlinx.coroutines.CancellationException

/** The cities to pick from (the city search API with an empty query lists them all), in the language. */
suspend fun loadCities(repository: DataRepository, lang: String): OperationResult = try {
    OperationResult.Success(repository.secondaryApi.searchCities(query = "", lang = lang))
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    OperationResult.Failure(e)
}
