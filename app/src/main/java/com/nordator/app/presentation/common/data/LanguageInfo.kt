/*
 * Holds a language's code and display name; either may be null.
 */
package com.nordator.app.presentation.common.data

data class LanguageInfo(
    val code: String?,
    val name: String?,
)
