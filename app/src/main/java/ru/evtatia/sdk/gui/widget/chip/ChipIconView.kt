/*
 * A Material Chip whose default style comes from the ym_ChipIconView_Style theme attribute when no
 * style is given.
 */
package ru.evtatia.sdk.gui.widget.chip

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.chip.Chip

import ru.evtatia.sdk.gui.gui.R

class ChipIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ym_ChipIconView_Style
): Chip(context, attrs, defStyleAttr)
