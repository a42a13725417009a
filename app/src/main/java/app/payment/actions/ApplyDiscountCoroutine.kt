/*
 * Builds a discount request from the repository's currency, reservation start and end dates and
 * selected product id, with all passengers wrapped in a single Reservations entry and the optional
 * promo code. It then runs discountLambda on the IO dispatcher. On Success the response is written
 * both to the view model's state flow and to the repository's discountResponse, and any error is
 * cleared. On Failure2 both copies of the discount are cleared and a localized error message,
 * chosen by HTTP status, is published instead.
 */
package app.payment.actions

import android.app.Application

import com.nordator.app.R
import com.nordator.app.network.data.checkout.request.DiscountRequest
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.presentation.checkout.data.Passenger
import com.nordator.app.presentation.checkout.data.Reservations

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import app.repository.discountLambda
import app.util.formatToDate
import dates.DateFormatter
import retrofit2.HttpException
import results.Failure2
import results.Success

class ApplyDiscountCoroutine(
    private val viewModel: TopUpViewModel,
    private val reservations: ArrayList<Passenger>,
    private val promoCode: String?
) {

    suspend fun apply() {
        val preferences = viewModel.repository
        val currency = preferences.currencyProvider.getCurrency().name

        val startDateStr = DateFormatter.formatDate(preferences.reservationDate.value)
        val productId = preferences.product.value?.id
        // One Reservations entry holds every passenger, so the request carries a one-element list.
        val reservationsList = arrayListOf(Reservations(reservations))
        val endDateStr = formatToDate(preferences.endDate.value)

        val request = DiscountRequest(currency, startDateStr, productId, reservationsList, endDateStr, promoCode)
        // Only the network call leaves the caller's dispatcher; the state writes below run after
        // withContext returns to the caller's context.
        val result = withContext(Dispatchers.IO) {
            discountLambda(viewModel.settings, request) }

        when (result) {
            is Success -> {
                // The state flow and the repository copy are set together in both branches, so the
                // two never disagree after this call.
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                    discount = result.value as DiscountResponse?,
                    discountError = null)
                preferences.discountResponse = result.value as DiscountResponse?
            }
            is Failure2 -> {
                val error = result.error
                val context = viewModel.getApplication<Application>().applicationContext
                // An error without an HTTP answer reads as a wrong code.
                val discountError = if (error is HttpException) {
                    val httpError = error
                    // A missing error body becomes an empty string, which JSONObject cannot parse,
                    // so the message is then null.
                    val jsonError = error.response()?.errorBody()?.string() ?: ""
                    // Reads the message of the first element of the "errors" array. runCatching
                    // turns a parse failure, a missing key or an empty array into null.
                    val msg = runCatching { JSONObject(jsonError).getJSONArray("errors").get(0).let { it as? JSONObject }?.getString("message") }.getOrNull()

                    when (httpError.code()) {
                        // Only this exact text maps to the not-applicable string. Any other 400
                        // message takes its last space-separated word as a day count: a message
                        // ending in "3" gives days = 3 and getQuantityString(R.plurals.days, 3,
                        // 3).
                        400 -> if (msg == "Promo code is not applicable for this product") {
                            context?.getString(R.string.promocode_not_applicable)
                        } else {
                            // A null or non-numeric message falls back to 0 days for the plural string.
                            val days = msg?.let { it.split(" ").lastOrNull() }?.toIntOrNull() ?: 0
                            context?.resources?.getQuantityString(R.plurals.days, days, days)
                        }
                        404 -> context?.getString(R.string.promocode_wrong)
                        419 -> context?.getString(R.string.promocode_outdated)
                        420 -> context?.getString(R.string.promocode_min_duration)
                        451 -> context?.getString(R.string.promocode_limit)
                        else -> context?.getString(R.string.promocode_wrong)
                    }
                } else {
                    context?.getString(R.string.promocode_wrong)
                }
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                    discount = null,
                    discountError = discountError)
                preferences.discountResponse = null
            }
        }
    }
}
