// Stand-in for Google Pay's PayButton (com.google.android.gms.wallet.button, not served here): a
// plain button that shows "Pay" with the options it was set up with (theme, type, corner radius).
package com.google.android.gms.wallet.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class ButtonOptions private constructor(
    val buttonTheme: Int,
    val buttonType: Int,
    val cornerRadius: Int,
    val allowedPaymentMethods: String?,
) {
    class Builder internal constructor() {
        private var buttonTheme = ButtonConstants.ButtonTheme.DARK
        private var buttonType = ButtonConstants.ButtonType.BUY
        private var cornerRadius = 0
        private var allowedPaymentMethods: String? = null

        fun setButtonTheme(theme: Int) = apply { buttonTheme = theme }
        fun setButtonType(type: Int) = apply { buttonType = type }
        fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }
        fun setAllowedPaymentMethods(methods: String) = apply { allowedPaymentMethods = methods }
        fun build() = ButtonOptions(buttonTheme, buttonType, cornerRadius, allowedPaymentMethods)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

object ButtonConstants {
    object ButtonTheme {
        const val DARK = 1
        const val LIGHT = 2
    }

    object ButtonType {
        const val BUY = 1
        const val BOOK = 2
        const val CHECKOUT = 3
        const val DONATE = 4
        const val ORDER = 5
        const val PAY = 6
        const val SUBSCRIBE = 7
        const val PLAIN = 8
    }
}

class PayButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    var options: ButtonOptions? = null
        private set

    fun initialize(options: ButtonOptions) {
        this.options = options
        val dark = options.buttonTheme != ButtonConstants.ButtonTheme.LIGHT
        text = if (options.buttonType == ButtonConstants.ButtonType.PLAIN) "G Pay" else "Pay with G Pay"
        setTextColor(if (dark) Color.WHITE else Color.BLACK)
        background = GradientDrawable().apply {
            setColor(if (dark) Color.BLACK else Color.WHITE)
            cornerRadius = options.cornerRadius.toFloat()
            setStroke(1, Color.GRAY)
        }
    }
}
