/*
 * A MaterialButton that still reports presses while disabled, through onDisableClickListener.
 */
package com.nordator.app.presentation.ticket

import android.content.Context
import com.nordator.app.R

class SpecialButton @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null
) : com.google.android.material.button.MaterialButton(context, attrs, R.attr.materialButtonStyle) {

    var onDisableClickListener: OnClickListener? = null

    override fun onTouchEvent(event: android.view.MotionEvent?): Boolean {
        // Перехватываем событие для отключенной кнопки
        if (!isEnabled && event?.action == android.view.MotionEvent.ACTION_DOWN) {
            onDisableClickListener?.onClick(this)
        }
        return super.onTouchEvent(event)
    }
}
