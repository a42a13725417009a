package app.screens.listeners

import android.os.CancellationSignal
import app.dao.DaoQueryCallable
import com.nordator.app.db.ApplicationDatabase_Impl
import com.nordator.app.presentation.screens.checkout.data.PaymentUser
import J3.H_2
import Ph.f_2

/**
 * Copies the stored user into the payment user and the main passenger; when no row is found, both
 * keep their values.
 */
internal suspend fun loadCheckoutUser(viewModel: CheckoutViewModel) {
    val dao = viewModel.database.getUserDao()
    val stmt = H_2.d(0, "SELECT * FROM user")
    val user = com.lormero.sdk.core.m.g(dao.database as ApplicationDatabase_Impl,
        CancellationSignal(), DaoQueryCallable(3, dao, stmt)
    )?.let { f_2.p0(it) }
    user?.let {
        viewModel.paymentViewModel.paymentUser.value = PaymentUser(
            id = it.id, firstName = it.firstName, lastName = it.lastName,
            email = it.email, phone = it.phone
        )
        viewModel.mainPassenger.value = it
    }
    // Loading is cleared whether or not a user was found.
    viewModel.isLoading.value = false
}
