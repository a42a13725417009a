// Stand-in for the Mapbox Maps SDK's LineCap layer property (not served here): how line ends are
// drawn.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class LineCap(val value: String) {
    BUTT("butt"),
    ROUND("round"),
    SQUARE("square"),
}
