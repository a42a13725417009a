package app.checkout.viewmodel2

import app.repository.InsertProductsQuery
import app.repository.SaveProductFullQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToggleSavedState(private val viewModel: BookingService) {
    suspend operator fun invoke() {
        // A null saved state counts as not saved, so the toggle does not save.
        val toSave  = viewModel.isSaved.value == false
        val product = viewModel.product.value

        val result = if (toSave) withContext(Dispatchers.IO) {
            InsertProductsQuery(viewModel.api, product)()
        } else withContext(Dispatchers.IO) {
            SaveProductFullQuery(viewModel.api, product)()
        }

        when (result) {
            is Success -> {
                // A negative result counts as an error and leaves the saved state unchanged; a
                // null state stays null.
                if (result.value >= 0) viewModel.isSaved.value = viewModel.isSaved.value?.not()
                else viewModel.errorMessage.value = 2132019038
            }
            is Failure -> viewModel.errorMessage.value = 2132019038
        }
    }
}
