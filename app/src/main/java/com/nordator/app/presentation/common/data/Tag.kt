/*
 * A tag's state plus its title, as a string resource or text.
 */
package com.nordator.app.presentation.common.data

data class Tag(
    val state: TagState,
    val titleResId: Int? = null,
    val titleValue: String? = null
)
