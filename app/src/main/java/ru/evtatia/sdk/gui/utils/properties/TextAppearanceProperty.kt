package ru.evtatia.sdk.gui.utils.properties

import android.widget.TextView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A text appearance style of the text view that [view] returns; a negative or zero id (an absent
 * attribute) keeps the view's current appearance.
 */
class TextAppearanceProperty(private val view: () -> TextView) : ReadWriteProperty<Any, Int> {
    private var value: Int = -1

    override fun getValue(thisRef: Any, property: KProperty<*>): Int = value

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        this.value = value
        if (value > 0) view().setTextAppearance(value)
    }
}
