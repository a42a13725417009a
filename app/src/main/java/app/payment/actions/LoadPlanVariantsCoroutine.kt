/*
 * Fetches plan variants for the current currency on the IO dispatcher. On Success, the first
 * variant becomes the current plan and also becomes the repository's product and store category.
 * Any stored discount is dropped when that plan changes. A failed result leaves all state
 * untouched.
 */
package app.payment.actions

import com.nordator.app.presentation.ondemand.data.PlanVariant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.repository.fetchPlansLambda
import results.Success

class LoadPlanVariantsCoroutine(
    private val viewModel: TopUpViewModel
) {

    suspend fun run() {
        val fetchPlansLambda = viewModel.config
        val currency = viewModel.currencyProvider.getCurrency().name
        val result = withContext(Dispatchers.IO) {
            fetchPlansLambda(fetchPlansLambda, currency) }

        if (result is Success) {
            val variants = result.value as List<PlanVariant>
            // The first plan set again in place of another chosen drops a discount checked for that one, as a plan chosen does.
            if (variants.firstOrNull() != viewModel.stateFlow.value.currentPlan) {
                // This must run before currentPlan is overwritten below, because the comparison
                // reads the previous plan.
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(discount = null)
                viewModel.repository.discountResponse = null
            }
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                paymentVariants = variants, currentPlan = variants.firstOrNull()
            )
            val productFlow = viewModel.repository.product
            val firstPlan = variants.firstOrNull()
            // An empty list gives null here, so the repository's product is cleared.
            val productFull = firstPlan?.toProductFull()
            productFlow.value = productFull

            // With an empty list, the store categories keep their previous value.
            if (variants.firstOrNull() != null) {
                viewModel.repository.storeCategories.setValue(
                    listOf(variants.first().toStoreCategory())
                )
            }
        }
    }
}
