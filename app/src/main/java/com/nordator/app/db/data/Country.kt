/*
 * Nullable country fields, made Serializable so instances can go through Java object
 * serialization.
 */
package com.nordator.app.db.data

import java.io.Serializable

data class Country(
    var id: Int? = null,
    var name: String? = null,
    var itemsCount: Int? = null
) : Serializable
