/*
 * Holds a currency's id, code and symbol, all nullable and null by default.
 */
package com.nordator.app.network.data.ondemand

data class Currency(
    val id: Int? = null,
    val code: String? = null,
    val symbol: String? = null,
)
