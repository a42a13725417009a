/*
 * The common type of every filter row; viewType selects the layout and holder the adapter uses.
 */
package com.nordator.app.presentation.screens.city.data

interface FilterItem {
    val viewType: FilterItemType

}
