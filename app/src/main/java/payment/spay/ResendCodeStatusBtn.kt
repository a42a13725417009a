/*
 * Holds a button's display state: a text or plurals resource, grey text by default, an optional
 * timer tick and whether it can be clicked.
 */
package payment.spay

import ru.evtatia.sdk.kassa.payments.R

data class ResendCodeStatusBtn(
    val textRes: Int,
    val pluralsRes: Int? = null,
    val textColorRes: Int = R.color.spay_text_color_grey,
    val timerTick: Long? = null,
    val isClickable: Boolean = true
)
