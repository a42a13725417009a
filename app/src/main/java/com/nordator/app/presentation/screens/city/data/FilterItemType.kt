/*
 * Numbers each row kind; the adapter uses type as the RecyclerView view type, so the numbers must
 * stay distinct.
 */
package com.nordator.app.presentation.screens.city.data

enum class FilterItemType(val type: Int) {
    TITLE(1),
    CHECKBOX(2),
    MORE(3),
    RATING(4)
}
