/*
 * Flips the product's favourite state by running one of two repository queries, chosen from the
 * current flag. An integer result of zero or more flips the flag; a negative result or a Failure
 * shows favorite_toggle_error.
 */
package app.checkout.viewmodel2

import app.repository.InsertProductsQuery
import app.result.Failure
import app.result.Success
import app.repository.SaveProductFullQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.nordator.app.R

class ToggleSavedState(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke() {
        // Only an explicit false selects the insert query; true or null runs SaveProductFullQuery.
        val toSave  = viewModel.favorite.value == false
        val product = viewModel.product.value

        val result = if (toSave) withContext(Dispatchers.IO) {
            InsertProductsQuery(viewModel.repository, product)()
        } else withContext(Dispatchers.IO) {
            SaveProductFullQuery(viewModel.repository, product)()
        }

        when (result) {
            is Success -> {
                // A null flag stays null because of the safe call.
                if (result.value as Int >= 0) viewModel.favorite.value = viewModel.favorite.value?.not()
                else viewModel.errorMessage.value = R.string.favorite_toggle_error
            }
            is Failure -> viewModel.errorMessage.value = R.string.favorite_toggle_error
        }
    }
}
