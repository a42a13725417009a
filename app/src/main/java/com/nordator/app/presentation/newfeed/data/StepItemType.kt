/*
 * Gives each row kind an integer view type; the values skip 2.
 */
package com.nordator.app.presentation.newfeed.data

enum class StepItemType(val type: Int) {
    TITLE(0),
    TICKET(1),
    STEP(3),
    REVIEW(4)
}
