package app.payment.actions

import com.nordator.app.presentation.ondemand.data.PlanVariant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import Ph.f_2
import results.Success
import viewmodel.ViewModelFactory

class LoadPlanVariantsCoroutine(
    private val viewModel: TopUpViewModel
) {

    suspend fun run() {
        val fetchPlansLambda = viewModel.config
        val currency = viewModel.currencyProvider.currentCurrencyInfo().currency
        val result = withContext(Dispatchers.IO) {
            fetchPlansLambda.fetchPlanVariants(currency) }

        // On failure the state, product and categories are left untouched.
        if (result is Success) {
            val variants = result.value as List<PlanVariant>
            // The current plan and the repository product both come from the same selected
            // variant.
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                paymentVariants = variants, currentPlan = f_2.p0(variants) as PlanVariant?
            )
            val productFlow = viewModel.repository.product
            val firstPlan = f_2.p0(variants) as PlanVariant?
            val productFull = firstPlan?.toProductFull()
            // An empty list sets the product to null.
            productFlow.k(productFull)

            // Categories are stored only when a variant exists, because n0 is cast to a non-null
            // PlanVariant.
            if (f_2.p0(variants) != null) {
                viewModel.repository.storeCategories.k(
                    ViewModelFactory.wrap((f_2.n0(variants) as PlanVariant).toStoreCategory())
                )
            }
        }
    }
}
