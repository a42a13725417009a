// Stand-in for the Mapbox Maps SDK's style DSL result (com.mapbox.maps.extension.style, not served
// here): a style to load, given by its URI.
package com.mapbox.maps.extension.style

class StyleExtensionImpl private constructor(val styleUri: String) {
    class Builder(private val styleUri: String) {
        fun build(): StyleExtensionImpl = StyleExtensionImpl(styleUri)
    }
}
