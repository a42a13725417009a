/*
 * Mutable city record, whose conversion to the network City type keeps id, name and slug but drops
 * productId.
 */
package com.nordator.app.db.data

data class City(
    var id: Int = 0,
    var name: String? = null,
    var slug: String? = null,
    var productId: Int? = null
) {
    fun toCityResponse() = com.nordator.app.network.data.download.City(id, name, slug)
}
