/*
 * Lets each filter list entry report its type through viewType.
 */
package com.nordator.app.presentation.filter.data

interface FilterItem {
  val viewType: FilterItemType
}
