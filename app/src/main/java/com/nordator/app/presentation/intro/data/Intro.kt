/*
 * Groups three integer values, title, description and image, into one intro item.
 */
package com.nordator.app.presentation.intro.data

data class Intro(
    val title: Int,
    val description: Int,
    val image: Int
)
