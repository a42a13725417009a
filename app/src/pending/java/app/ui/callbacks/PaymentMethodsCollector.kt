/*
 * Feeds values from one of three flows into PaymentMethodsActivity, according to kind. Kind 0
 * takes a Result: on success it replaces the adapter's payment methods, and on failure it passes
 * the error message to a MessageDisplayer. Kind 1 shows a string in a snack message. Every other
 * kind treats the value as a Boolean that shows or hides the activity's view d.
 */
package app.ui.callbacks

import androidx.core.view.isVisible
import api.error.ApiException2
import com.stripe.android.model.PaymentMethod
import com.stripe.android.view.PaymentMethodsActivity
import kotlinx.coroutines.flow.FlowCollector
import snack.SnackMessage

class PaymentMethodsCollector(
    val activity: PaymentMethodsActivity,
    /** Какой поток обрабатывается: 0 — загруженные способы оплаты, 1 — текст ошибки, иначе — индикатор загрузки */
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null value is ignored rather than clearing the list.
                val result = value as Result<*>? ?: return
                val error = result.exceptionOrNull()
                if (error == null) {
                    @Suppress("UNCHECKED_CAST")
                    val paymentMethods = result.getOrNull() as List<PaymentMethod>
                    val adapter = activity.M1()
                    // Clearing before addAll replaces the list instead of appending, and
                    // notifyDataSetChanged then redraws every row.
                    adapter.h0.clear()
                    adapter.h0.addAll(paymentMethods)
                    adapter.notifyDataSetChanged()
                } else {
                    (activity.Z1.value as MessageDisplayer).show(
                        if (error is ApiException2) error.message.orEmpty()
                        else error.message.orEmpty(),
                    )
                }
            }
            1 -> {
                val error = value as String? ?: return
                SnackMessage.make(activity.O1().b, error, -1).show()
            }
            else -> {
                // A null value throws here, because the cast is to non-null Boolean.
                val isVisible = value as Boolean
                activity.O1().d.isVisible = isVisible
            }
        }
    }
}
