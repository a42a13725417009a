package app.payment.actions

import android.content.Context
import com.stripe.android.view.CardMultilineWidget

class CardWidgetFactory(
    val viewModel: TopUpViewModel
): (Context) -> CardMultilineWidget {
    /**
     * The widget is passed to the view model as soon as it is created, so the view model holds the
     * instance being shown.
     */
    override fun invoke(context: Context): CardMultilineWidget {
        val cardWidget = CardMultilineWidget(context)

        viewModel.onEvent(
            UpdateCardWidget(cardWidget = cardWidget)
        )

        return cardWidget
    }
}

/**
 * Selects payment type 0 only when the account currency is not RUB and the flag is set;
 * otherwise selects payment type 1.
 */
fun paymentTypeAvailabilityHandler(viewModel: TopUpViewModel): (Boolean?) -> Unit = { isAvailable ->
    val index = if (viewModel.currencyProvider.getCurrency().name != "RUB" && isAvailable!!) 0 else 1
    viewModel.selectPaymentType(index)
}
