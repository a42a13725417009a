/*
 * Holds three nullable skip fields; each stays null until explicitly assigned.
 */
package com.nordator.app.db.data

data class Skip(
    var allow: Boolean? = null,
    var penalty: Int? = null,
    var used: Boolean? = null
)
