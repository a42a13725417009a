/*
 * List row showing a product's author, where the receiver may be null, so consumers must handle
 * its absence.
 */
package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

import com.nordator.app.network.data.store.response.ProductFull

import app.text.ProductReceiver

data class AuthorItem(val product: ProductFull,
                      val receiver: ProductReceiver?) : ListItem {
    override fun getViewType() = ItemViewType.AUTHOR

}
