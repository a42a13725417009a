/*
 * Trailing element built from a drawable resource, an optional string-resource content
 * description, a tint flag and an optional click handler. The shorter constructor leaves the
 * description null and defaults the click to null.
 */
package app.dropdown

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class Trailing(
    @DrawableRes val idRes: Int,
    @StringRes val contentDescription: Int?,
    val isTintable: Boolean,
    val onClick: (() -> Unit)?,
) : TrailingBase() {
    constructor(idRes: Int, isTintable: Boolean, onClick: (() -> Unit)? = null) : this(
        idRes = idRes,
        contentDescription = null,
        isTintable = isTintable,
        onClick = onClick,
    )
}
