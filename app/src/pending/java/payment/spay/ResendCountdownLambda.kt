package payment.spay

import ru.evtatia.sdk.kassa.payments.R

class ResendCountdownLambda {

    operator fun invoke(seconds: Long): ResendCodeStatusBtn {
        return when {
            // Zero and above show a countdown with the remaining seconds.
            seconds > -1L -> {
                ResendCodeStatusBtn(
                    textId = R.string.spay_otp_code_resend_btn_countdown,
                    pluralsId = R.plurals.spay_otp_secs_f,
                    textColor = R.color.spay_otp_code_info_text_color,
                    timerTick = seconds
                )
            }
            // Minus one means the countdown ended and the button can resend.
            seconds == -1L -> {
                ResendCodeStatusBtn(
                    textId = R.string.spay_otp_code_resend_btn,
                    textColor = R.color.spay_otp_primary_button_color
                )
            }
            else -> {
                // Values below minus one clear the button text.
                ResendCodeStatusBtn(textId = R.string.spay_empty_string)
            }
        }
    }
}
