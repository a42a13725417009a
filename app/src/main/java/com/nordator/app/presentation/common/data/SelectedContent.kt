/*
 * Serializable typed selection, optionally linked to a related selection, so selections can form a
 * chain.
 */
package com.nordator.app.presentation.common.data

import java.io.Serializable

data class SelectedContent(
        val id: Int? = null,
        val name: String? = null,
        val selectedType: ContentType,
        val relatedSelectedContent: SelectedContent? = null
) : Serializable
