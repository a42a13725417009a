package ru.evtatia.sdk.gui.widgetV2.image

import android.content.Context
import android.util.AttributeSet

import ru.evtatia.sdk.gui.gui.R

/**
 * Icon image view that uses the list icon style by default.
 */
class SmallIconImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListIconImageView_Style
) : IconImageView(context, attrs, defStyleAttr)
