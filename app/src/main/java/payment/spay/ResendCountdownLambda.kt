/*
 * Maps the seconds left before a code can be resent to the resend button's state: a plural
 * countdown in the info colour while zero or more seconds remain, the active resend label in the
 * primary colour at exactly -1, and an empty label for anything below that.
 */
package payment.spay

import ru.evtatia.sdk.kassa.payments.R

class ResendCountdownLambda {

    operator fun invoke(seconds: Long): ResendCodeStatusBtn {
        return when {
            seconds > -1L -> {
                ResendCodeStatusBtn(
                    textRes = R.string.spay_otp_code_resend_btn_countdown,
                    pluralsRes = R.plurals.spay_otp_secs_f,
                    textColorRes = R.color.spay_otp_code_info_text_color,
                    timerTick = seconds
                )
            }
            seconds == -1L -> {
                ResendCodeStatusBtn(
                    textRes = R.string.spay_otp_code_resend_btn,
                    textColorRes = R.color.spay_otp_primary_button_color
                )
            }
            else -> {
                ResendCodeStatusBtn(textRes = R.string.spay_empty_string)
            }
        }
    }
}
