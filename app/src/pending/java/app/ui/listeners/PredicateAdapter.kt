/*
 * Exposes a lambda as a java.util.function.Predicate. test casts the delegate by kind,
 * FilterActionLambda for 0 and DescriptionAction otherwise, calls it with the item and casts the
 * result to Boolean.
 */
package app.ui.listeners

import app.dropdown.DescriptionAction
import app.dropdown.FilterActionLambda
import java.util.function.Predicate
import kotlin.jvm.internal.Lambda

class PredicateAdapter(val delegate: Lambda<*>, val kind: Int) : Predicate<Any?> {
    override fun test(item: Any?): Boolean {
        return when (kind) {
            0 -> (delegate as FilterActionLambda).invoke(item) as Boolean
            else -> (delegate as DescriptionAction).invoke(item) as Boolean
        }
    }
}
