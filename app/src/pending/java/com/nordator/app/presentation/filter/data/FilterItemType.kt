/*
 * Enum that gives each kind of filter row its own integer code, from 1 to 4.
 */
package com.nordator.app.presentation.filter.data

enum class FilterItemType(val type: Int) {
    TITLE(1),
    CHECKBOX(2),
    MORE(3),
    RATING(4)
}
