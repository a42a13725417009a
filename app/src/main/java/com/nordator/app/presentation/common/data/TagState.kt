/*
 * States grouped in pairs indexed 0 and 1; FEED_MAP is 2.
 */
package com.nordator.app.presentation.common.data

enum class TagState(val index: Int) {
    ALL_TOURS(0),
    DOWNLOADED_TOURS(1),

    MAP(0),
    STEPS(1),

    TOUR(0),
    TICKET(1),

    FEED_MAP(2)
}
