/*
 * Two axes, Vertical and Horizontal, as plain enum constants.
 */
package ui.sheet.state

enum class Orientation {
    Vertical,
    Horizontal
}
