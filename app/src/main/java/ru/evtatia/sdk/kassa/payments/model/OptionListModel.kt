package ru.evtatia.sdk.kassa.payments.model

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/**
 * The payment option list's state (written from its holder): loading, the error dialog shown, and the
 * options to choose from (null before they are loaded).
 */
data class OptionListModel(val loading: Boolean, val dialog: Boolean, val options: List<PaymentMethodType>?)
