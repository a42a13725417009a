/*
 * Loads token products for a plan query and converts each result to a plan.
 */
package app.repository

internal suspend fun fetchPlansLambda(repository: CheckoutRepository, planQuery: String): Outcome {
    return try {
        val response = repository.checkoutApi.getTokenProducts(
            null,
            null,
            planQuery,
            1,
            "plan"
        )
        // An empty results list yields Success with an empty list.
        val plans = response.results.map { it.toPlan() }
        Outcome.Success(plans)
    } catch (e: Exception) {
        Outcome.Failure2(e)
    }
}
