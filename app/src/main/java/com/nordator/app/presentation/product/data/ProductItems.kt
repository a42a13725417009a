/*
 * The common contract for product rows: each one reports its ProductItemType.
 */
package com.nordator.app.presentation.product.data

interface ProductItems {
    val viewType: ProductItemType
}
