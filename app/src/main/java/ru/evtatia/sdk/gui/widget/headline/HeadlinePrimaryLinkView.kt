/*
 * Declares a headline view that inherits all HeadlinePrimaryView behavior and only sets the
 * primary link style as its default attribute.
 */
package ru.evtatia.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import ru.evtatia.sdk.gui.gui.R

open class HeadlinePrimaryLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_HeadlinePrimaryLink_Style
) : HeadlinePrimaryView(context, attrs, defStyleAttr)
