/*
 * Declares a headline view that keeps all HeadlinePrimaryLinkView behavior and changes only its
 * default style attribute to the large variant.
 */
package ru.evtatia.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import ru.evtatia.sdk.gui.gui.R

open class HeadlinePrimaryLinkLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ym_HeadlinePrimaryLinkLarge_Style
) : HeadlinePrimaryLinkView(context, attrs, defStyleAttr)
