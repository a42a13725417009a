/*
 * Lists the product states parsed from ProductMin's status string.
 */
package com.nordator.app.network.data.inventory

enum class ProductStatus {
    DRAFT,
    GENERATING,
}
