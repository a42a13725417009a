package ru.evtatia.sdk.gui.utils.properties

import android.widget.TextView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The text of the text view that [view] returns. */
class TextValueProperty(private val view: () -> TextView) : ReadWriteProperty<Any, CharSequence?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): CharSequence? = view().text

    override fun setValue(thisRef: Any, property: KProperty<*>, value: CharSequence?) {
        view().text = value
    }
}
