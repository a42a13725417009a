/*
 * Fetches the list of languages and voices from the on-demand API and returns it as Success, or
 * returns the caught exception as Failure.
 */
package app.repository

internal class LangsAndVoicesLambda(
    private val repository: OnDemandRepository,
) {

    suspend fun invoke(): Result<List<LangData>> {
        return try {
            val list = repository.api.getListOfLangsAndVoices(null, null)
            Success(list)
        } catch (e: Exception) {
            Failure(e)
        }
    }

}
