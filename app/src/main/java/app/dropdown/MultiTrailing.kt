/*
 * Trailing variant carrying two integer lists, static icons and animated icons.
 */
package app.dropdown

internal data class MultiTrailing(
    val staticIcons: List<Int>,
    val animatedIcons: List<Int>,
) : TrailingBase()
