/*
 * Holds one intro slide: an optional description and image, plus a required order value.
 */
package com.nordator.app.presentation.newintro.data

data class IntroContent(
    val description: String? = null,
    val image: Int? = null,
    val order: Int
)
