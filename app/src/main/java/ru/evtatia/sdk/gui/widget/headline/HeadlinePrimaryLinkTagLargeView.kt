/*
 * Declares a headline view that keeps all HeadlinePrimaryLinkTagView behavior, changing only the
 * default style attribute to the large tag variant.
 */
package ru.evtatia.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import ru.evtatia.sdk.gui.gui.R

open class HeadlinePrimaryLinkTagLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_HeadlinePrimaryLinkTagLarge_Style
) : HeadlinePrimaryLinkTagView(context, attrs, defStyleAttr)
