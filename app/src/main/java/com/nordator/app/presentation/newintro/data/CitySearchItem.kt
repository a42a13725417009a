/*
 * Holds one city search result; every field is nullable and defaults to null.
 */
package com.nordator.app.presentation.newintro.data

data class CitySearchItem(
    val id: Int? = null,
    val name: String? = null,
    val country: String? = null
)
