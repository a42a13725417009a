package app.screens.listeners

import com.nordator.app.presentation.checkout.data.PaymentUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the stored user into the payment user and the main passenger; when no row is found, or the
 * form already holds details (those its onPause kept when its view went away), both keep their values.
 */
internal suspend fun loadCheckoutUser(viewModel: RegistrationViewModel) {
    val dao = viewModel.database.getUserDao()
    val user = withContext(Dispatchers.IO) { dao.getAllUsers().firstOrNull() }
    user?.takeIf { viewModel.user.get() == null }?.let {
        viewModel.cart.paymentUser.value = PaymentUser(
            id = it.id, firstName = it.firstName, lastName = it.lastName,
            email = it.email, phoneNumber = it.phone
        )
        viewModel.user.set(it)
    }
    // Loading is cleared whether or not a user was found.
    viewModel.isLoading.value = false
}
