package com.nordator.app.presentation.common.data

import java.io.Serializable

/**
 * Serializable, so subcategories must hold Category values too.
 */
class Category(
    val id: Int,
    val title: String,
    val slug: String,
    var subcategories: List<Category>? = null,
    var itemsCount: Int = 0,
    var selected: Boolean = false,
    var categoryOptions: CategoryOptions? = null
) : Serializable

/** A category's display options: its place in the city page's list. */
class CategoryOptions(val sort_order: Int?) : Serializable
