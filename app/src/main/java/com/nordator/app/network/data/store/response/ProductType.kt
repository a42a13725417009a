/*
 * Maps numeric product type codes to kinds, each paired with a string resource for its display
 * label.
 */
package com.nordator.app.network.data.store.response

import com.nordator.app.R

enum class ProductType(val number: Int, val textRes: Int) {
    TOUR(number = 1, textRes = R.string.tour),
    TICKET(number = 2, textRes = R.string.tohResult_ticket),
    TOUR_WITH_TICKET(number = 3, textRes = R.string.navigationBarTourTicket);

    companion object {
        /**
         * Throws NoSuchElementException when no entry's number equals num.
         */
        fun getByNum(num: Int): ProductType {
            return entries.first { num == it.number }
        }
    }
}
