/*
 * Holds an emoji, title and description; all three are required.
 */
package com.nordator.app.presentation.common.data

class Onboarding(
    val emoji: String,
    val title: String,
    val description: String
)
