/*
 * Has the repository fetch a Yookassa payment ID for the nullable code.
 */
package app.payment.actions

class SubmitPromoCoroutine(
    private val viewModel: TopUpViewModel,
    private val code: String?
) {

    suspend fun run() {
        viewModel.repository.fetchYookassaPaymentId(code)
    }
}
