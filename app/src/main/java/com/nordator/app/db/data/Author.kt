/*
 * Holds optional author fields, each nullable and defaulting to null.
 */
package com.nordator.app.db.data

data class Author(
    val avatar: String? = null,
    val name: String? = null,
    val nickname: String? = null
)
