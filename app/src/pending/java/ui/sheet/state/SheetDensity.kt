/*
 * Marker interface that adds no members beyond extending d_2.
 */
package ui.sheet.state

import k1.d_2

interface SheetDensity : d_2
