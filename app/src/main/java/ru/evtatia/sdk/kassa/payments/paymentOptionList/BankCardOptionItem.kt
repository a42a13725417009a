package ru.evtatia.sdk.kassa.payments.paymentOptionList

import android.graphics.drawable.Drawable

/**
 * A linked card's row of the option list (written from its builder, the pending BankCardItemMapper, and its click
 * handler [OptionClickListener]): the option and instrument ids, the card's icon, its masked number as [title]
 * ("•••• 1234") and its description.
 */
data class BankCardOptionItem(
    val optionId: Int,
    val instrumentId: String,
    val additionalInfo: String?,
    val icon: Drawable,
    val title: String,
    val summary: String,
    val canLogout: Boolean,
    val hasOptions: Boolean,
    val isWalletLinked: Boolean,
)
